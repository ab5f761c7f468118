/*
 * Returns a fixed Customer with name "Test" and pin 1000, as XML or JSON depending on what the
 * client accepts.
 */
package com.tormevel.jaxrs;

import com.tormevel.jaxrs.jaxb.Customer;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("customer")
public class JsonXmlResource {

    @GET
    @Produces({MediaType.APPLICATION_XML,MediaType.APPLICATION_JSON })
    public Customer getCustomerInXML(){
       // A new object is built on each request, and none is stored.
       Customer customer=new Customer();
       customer.setName("Test");
       customer.setPin(1000);
       return customer;
    }
}
