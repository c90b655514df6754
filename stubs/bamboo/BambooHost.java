// Stand-in for the Bamboo server, with its Specs import of a repository.
package bamboo;

import com.atlassian.bandana.BandanaManager;
import com.atlassian.upm.api.util.Option;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

import restUtils.endpoints.BalraRestApiEndpoint;

public class BambooHost {

	/**
	 * starts the host at http://localhost:PORT/rest/
	 *
	 * @param port port, 0 for a free one
	 * @param adminToken token that the import accepts
	 * @return the server
	 */
	public static HttpServer start(int port, String adminToken) {
		HttpServer server = JdkHttpServerFactory.createHttpServer(URI.create("http://localhost:" + port + "/rest/"), new ResourceConfig()
				.register(new BalraRestApiEndpoint(new BandanaManager(), Option::none))
				.register(new ExceptionMapper<RuntimeException>() {
					public Response toResponse(RuntimeException e) {
						return Response.serverError().entity(e.getMessage()).build();
					}
				}));
		server.createContext("/rest/api/latest/import/repository", exchange -> {
			int status = 401;
			if (("Bearer " + adminToken).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				System.out.println("Linked repository:\n" + new String(exchange.getRequestBody().readAllBytes()));
				status = 200;
			}
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
		});
		return server;
	}

	public static void main(String[] args) {
		start(Integer.parseInt(args[0]), args[1]);
	}
}
