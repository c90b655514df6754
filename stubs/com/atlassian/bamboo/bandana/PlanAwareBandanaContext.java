// Stand-in for Bamboo's Bandana context.
package com.atlassian.bamboo.bandana;

public class PlanAwareBandanaContext {

	public static final PlanAwareBandanaContext GLOBAL_CONTEXT = new PlanAwareBandanaContext();
}
