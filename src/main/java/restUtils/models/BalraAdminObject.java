package restUtils.models;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Class that holds the admin credentials for the REST Api.
 *
 */
public class BalraAdminObject {

	private String adminToken;
	private String bambooServerUrl;

	public String getAdminToken() {
		return adminToken;
	}

	public void setAdminToken(String adminToken) {
		this.adminToken = adminToken;
	}

	public String getBambooServerUrl() {
		return bambooServerUrl;
	}

	public void setBambooServerUrl(String bambooServerUrl) {
		this.bambooServerUrl = bambooServerUrl;
	}

	/**
	 * checks if the admin token is set and the bamboo server url is well-formed
	 *
	 * @throws MalformedURLException if the url is malformed
	 */
	public void checkValues() throws MalformedURLException {
		if (adminToken == null || adminToken.isEmpty()) {
			throw new IllegalArgumentException("No admin token set.");
		}
		new URL(bambooServerUrl);
	}
}
