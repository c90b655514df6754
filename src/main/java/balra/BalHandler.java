/*
 * Publishes a Git repository definition (name, URL and branch from a BalraObject) to the Bamboo
 * server at that object's URL through the Bamboo Specs client, authenticating with its admin
 * token. It then turns the outcome into a JAX-RS response.
 */
package balra;

import com.atlassian.bamboo.specs.builders.repository.git.GitRepository;
import com.atlassian.bamboo.specs.util.BambooServer;
import com.atlassian.bamboo.specs.util.SimpleTokenCredentials;

import javax.ws.rs.core.Response;

import restUtils.models.BalraObject;

/**
 * Class that links a repository in Bamboo.
 *
 */
public class BalHandler {

	private final BalraObject balraObject;

	public BalHandler(BalraObject balraObject) {
		this.balraObject = balraObject;
	}

	/**
	 * publishes the repository to the Bamboo server
	 *
	 * @return new Response json object
	 */
	public Response createBalraResponse() {
		try {
			new BambooServer(balraObject.getBambooServerUrl(), new SimpleTokenCredentials(balraObject.getAdminToken()))
					.publish(new GitRepository().name(balraObject.getRepositoryName())
							.url(balraObject.getRepositoryUrl()).branch(balraObject.getBranch()));
		} catch (Exception e) {
			// Any exception from building or publishing ends here as a 500, with the exception's
			// message as the body.
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
		}
		return Response.status(Response.Status.OK).entity("Repository linked.").build();
	}
}
