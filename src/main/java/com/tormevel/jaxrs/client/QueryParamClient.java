/*
 * Runs a create, read, update, read, delete sequence against the employee resource and prints each
 * response body. The order matters because the calls all use employee id 1. The POST sends its
 * fields, the first GET reads the record, the PUT sends an updated Emp, the second GET shows the
 * change, and the DELETE removes the record. Each request is built from the same base WebResource,
 * and queryParam and path return new resources, so parameters added for one call do not carry into
 * the next.
 */
package com.tormevel.jaxrs.client;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.tormevel.jaxrs.jaxb.Emp;

import java.net.URI;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriBuilder;

public class QueryParamClient {
   

    public static void main(String[] args) {
        
        ClientConfig config = new DefaultClientConfig();
        Client client = Client.create(config);
        WebResource service = client.resource(getBaseURI());
        // Fluent interfaces

        System.out.println("Calling POST Query param employee respource with Query  :: ");
        // The POST carries no entity: all four employee fields travel as query parameters. Calling
        // queryParam before path still leaves them on the final URI.
        System.out.println(
            service.queryParam("id", "1").queryParam("exp", "1").queryParam("salary", "1000").queryParam("name", "aaa")
                   .path("jersey").path("employee").accept(MediaType.APPLICATION_XML).post(String.class) );
        
        System.out.println("Calling GET Query param employee respource with Query  :: ");
        System.out.println(
            service.queryParam("id", "1").path("jersey").path("employee").accept(MediaType.APPLICATION_XML).
            get(String.class) );
        
        System.out.println("Calling new PUT Query param employee respource with Query  :: ");
        // type() sets the request content type, so the Emp passed to put is written as an XML
        // request body rather than sent as query parameters.
        System.out.println(
            service.path("jersey").path("employee").type(MediaType.APPLICATION_XML).accept(MediaType.APPLICATION_XML).
                   put(String.class, new Emp("aaaupdate", 1, 11, 1111)) );
      
        System.out.println("Calling GET Query param employee respource with Query  :: ");
        System.out.println(
            service.queryParam("id", "1").path("jersey").path("employee").accept(MediaType.APPLICATION_XML).
            get(String.class) );
        

      
        System.out.println("Calling DELETE Query param employee respource with Query  :: ");
        System.out.println(
            service.queryParam("id", "1").path("jersey").path("employee").path("deleteEmp").accept(MediaType.TEXT_PLAIN).
            delete(String.class) );
        
    }

    private static URI getBaseURI() {
        return UriBuilder.fromUri("http://localhost:7101/ExpressRestDemo-Project1-context-root/").build();
    }

}
