/*
 * Tests three things: licence enforcement on the REST endpoint, the token and URL checks in
 * BalraAdminObject, and BalHandler publishing to a local BambooHost that accepts only one token.
 */
package balra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import bamboo.BambooHost;
import com.atlassian.bandana.BandanaManager;
import com.atlassian.extras.api.LicenseException;
import com.atlassian.upm.api.util.Option;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.MalformedURLException;

import org.junit.Test;

import restUtils.endpoints.BalraRestApiEndpoint;
import restUtils.models.BalraAdminObject;
import restUtils.models.BalraObject;

public class BalraTest {

	@Test
	public void jobsNeedLicense() {
		BalraRestApiEndpoint endpoint = new BalraRestApiEndpoint(new BandanaManager(), Option::none);
		// The licence source is Option::none, so no licence is defined, and both calls are
		// expected to throw LicenseException.
		assertThrows(LicenseException.class, () -> endpoint.setAdmin("{}"));
		assertThrows(LicenseException.class, () -> endpoint.linkRepo("{}"));
	}

	@Test
	public void checkValues() throws Exception {
		BalraAdminObject admin = new BalraAdminObject();
		admin.setBambooServerUrl("http://localhost");
		// The URL is well-formed but no token is set, so the token check fails.
		assertThrows(IllegalArgumentException.class, admin::checkValues);
		admin.setAdminToken("token");
		admin.checkValues();
		// Without a scheme, new URL throws MalformedURLException.
		admin.setBambooServerUrl("localhost");
		assertThrows(MalformedURLException.class, admin::checkValues);
	}

	@Test
	public void linksRepository() throws Exception {
		// Port 0 takes a free port, which is read back from the server's address.
		var server = BambooHost.start(0, "token");
		// The JSON stops inside adminToken so each call can append its own token.
		String json = "{\"bambooServerUrl\":\"http://localhost:" + server.getAddress().getPort()
				+ "\",\"repositoryName\":\"repo\",\"repositoryUrl\":\"repo.git\",\"branch\":\"main\",\"adminToken\":\"";
		assertEquals(200, link(json + "token\"}"));
		// The host answers 401 to a wrong token, and BalHandler reports that as 500.
		assertEquals(500, link(json + "other\"}"));
		server.stop(0);
	}

	private static int link(String json) throws Exception {
		return new BalHandler(new ObjectMapper().readValue(json, BalraObject.class)).createBalraResponse().getStatus();
	}
}
