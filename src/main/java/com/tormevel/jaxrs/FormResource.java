/*
 * Handles a form-encoded login post under /login and a plain-text test GET. Success depends only
 * on whether both form fields are present.
 */
package com.tormevel.jaxrs;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/login")
public class FormResource {

	@POST
	@Produces(MediaType.TEXT_PLAIN)
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public String isLoginSuccess(@FormParam("username") String name,
			@FormParam("password") String password) {
		String login = " Login failed";
		// Only null is tested, so empty strings count as present and the login succeeds.
		if (name != null && password != null) {

			login = "Hi " + name + " , you have successfully logged in ";

		}
		return login;
	}

	@GET
	@Produces(MediaType.TEXT_PLAIN)
	public String test() {
		return "Test method";
	}
}
