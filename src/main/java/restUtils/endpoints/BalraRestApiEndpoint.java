package restUtils.endpoints;

import balra.BalHandler;

import com.atlassian.bamboo.bandana.PlanAwareBandanaContext;
import com.atlassian.bandana.BandanaManager;
import com.atlassian.extras.api.LicenseException;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.PluginLicense;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.ws.rs.ApplicationPath;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import restUtils.models.BalraAdminObject;
import restUtils.models.BalraObject;

/**
 * Class that represents the Data Endpoint for the REST Api.
 *
 */
@ApplicationPath("/resources")
@Path("/balra")
public class BalraRestApiEndpoint {

	@ComponentImport
	private final BandanaManager bandanaManager;

	@ComponentImport
	private final PluginLicenseManager pluginLicenseManager;

	final String adminTokenString = "AdminToken";
	final String bambooServerUrlString = "BambooServerUrl";
	final String persistKey = "system.bamboo.repository.Balra:AdminObject";

	@Inject
	public BalraRestApiEndpoint(BandanaManager bandanaManager, PluginLicenseManager pluginLicenseManager) {
		this.bandanaManager = bandanaManager;
		this.pluginLicenseManager = pluginLicenseManager;
	}

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/admin")
	public Response setAdmin(String data) {
		// Check License
		checkLicenseValidity();
		BalraAdminObject balraAdminObject;
		try {
			balraAdminObject = new ObjectMapper().readValue(data, BalraAdminObject.class);
			// throws exception if values are incorrect
			balraAdminObject.checkValues();
			Map<String, String> keyValues = new HashMap<>();
			keyValues.put(adminTokenString, balraAdminObject.getAdminToken());
			keyValues.put(bambooServerUrlString, balraAdminObject.getBambooServerUrl());
			bandanaManager.setValue(PlanAwareBandanaContext.GLOBAL_CONTEXT, persistKey, keyValues);
		} catch (Exception e) {
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity("Internal error: Incorrect Value or Malformed Json").build();
		}

		return Response.status(Response.Status.OK).entity("Credentials stored.").build();
	}

	/**
	 * endpoint method for parsing the request and creating balHandler
	 *
	 * @param data request data
	 * @return new Response json object
	 * @throws JsonProcessingException if jackson cant deserialize correctly
	 */
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/linkRepository")
	public Response linkRepo(String data) throws JsonProcessingException {
		// Check License
		checkLicenseValidity();
		BalraObject balraObject = new ObjectMapper().readValue(data, BalraObject.class);
		// check if credentials from body are empty
		Map<String, String> valueMap = getPersistedMapFromKey();
		if (credentialsCheck(balraObject, valueMap)) {
			return Response.status(Response.Status.UNAUTHORIZED).entity("No Credentials set.").build();
		} else {
			return new BalHandler(balraObject).createBalraResponse();
		}
	}

	/**
	 * gets the map that was persisted by the setAdmin endpoint
	 *
	 * @return persisted map if it exists, else null
	 */
	@SuppressWarnings("unchecked")
	private Map<String, String> getPersistedMapFromKey() {
		return (Map<String, String>) bandanaManager.getValue(PlanAwareBandanaContext.GLOBAL_CONTEXT, persistKey);
	}

	/**
	 * checks if the admin token is empty and then sets the credentials from the map
	 *
	 * @param balraObject balraObject that holds the credentials
	 * @param persistedValues map that contains the credentials
	 * @return true if credentials are needed but none were persisted
	 */
	private boolean credentialsCheck(BalraObject balraObject, Map<String, String> persistedValues) {
		if (Objects.equals(balraObject.getAdminToken(), "")) {
			try {
				balraObject.setAdminToken(persistedValues.get(adminTokenString));
				balraObject.setBambooServerUrl(persistedValues.get(bambooServerUrlString));
			} catch (NullPointerException npe) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks if the license is valid
	 *
	 * @throws LicenseException if license is not valid
	 */
	private void checkLicenseValidity() {
		boolean isPluginValid = false;
		if (this.pluginLicenseManager.getLicense().isDefined()) {
			PluginLicense pluginLicense = pluginLicenseManager.getLicense().get();
			isPluginValid = !pluginLicense.getError().isDefined();
		}

		if (!isPluginValid) {
			throw new LicenseException("License is no longer valid. Please renew the license or contact info@vendor.example.");
		}
	}
}
