/*
 * Fetches the same customer resource three times through a Jersey client and prints each result:
 * once as raw XML text, once as raw JSON text, and once read from XML into a Customer object. Each
 * request starts from the shared WebResource, and the accept header set on each call picks which
 * representation is asked for.
 */
package com.tormevel.jaxrs.client;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.tormevel.jaxrs.jaxb.Customer;

import java.net.URI;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriBuilder;

public class JsonXmlClient {
    
        public static void main(String[] args) {
            
            ClientConfig config = new DefaultClientConfig();
            Client client = Client.create(config);
            WebResource service = client.resource(getBaseURI());
            // Fluent interfaces
            System.out.println("XML output :");

            // Asking for String.class returns the response body unparsed, so the printed text is
            // exactly what the server sent for the XML media type.
            System.out.println(
                service.path("jersey").path("customer").accept(MediaType.APPLICATION_XML).get(String.class) );
            
            System.out.println("");
            System.out.println("JSON output :");
            System.out.println(service.path("jersey").path("customer").accept(MediaType.APPLICATION_JSON).
                            get(String.class) );
            System.out.println("");
            
            System.out.println(" Customer object value : ");
            // get(Customer.class) needs a body reader that can turn the XML response into a
            // Customer, and the printed value is whatever Customer.toString produces.
            System.out.println(service.path("jersey").path("customer").accept(MediaType.APPLICATION_XML).
                            get(Customer.class) );
            
        }
    
        /**
         * Base URI for all three requests; each path() call appends one segment, so every request
         * targets jersey/customer under it.
         */
        private static URI getBaseURI() {
            return UriBuilder.fromUri("http://localhost:7101/ExpressRestDemo-Project1-context-root/").build();
        }
    
    }
