/*
 * Exposes a JAX-RS resource at myRESTWebService whose GET returns a fixed plain-text string.
 */
package restproject;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("myRESTWebService")
public class MySimplePOJO {

	@GET
	@Produces("text/plain")
	public String helloRESTWebServices() {
	    
		return "helloRESTWebServices";
	}
		
}
