package restUtils.models;

/**
 * Class that holds the repository to link and its credentials.
 *
 */
public class BalraObject extends BalraAdminObject {

	private String repositoryName;
	private String repositoryUrl;
	private String branch;

	public String getRepositoryName() {
		return repositoryName;
	}

	public String getRepositoryUrl() {
		return repositoryUrl;
	}

	public String getBranch() {
		return branch;
	}
}
