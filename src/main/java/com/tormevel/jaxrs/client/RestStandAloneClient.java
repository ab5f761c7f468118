/*
 * Console driver that reads one menu choice from standard input and runs a single create, update
 * or delete call against the employee resource, all with hard-coded data for id 6. Each operation
 * method builds its own Jersey client and WebResource from the shared base URI, so the methods do
 * not depend on each other's state. Create sends a JSON object, update sends a hand-written XML
 * document, and delete passes the id as a query parameter.
 */
package com.tormevel.jaxrs.client;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.tormevel.jaxrs.jaxb.Emp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriBuilder;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class RestStandAloneClient {

    public static void main(String[] args) throws JSONException {
        RestStandAloneClient client = new RestStandAloneClient();
        // Only one line is read. Any other input, including null at end of input, matches no
        // branch, and the program exits without output.
        BufferedReader bufferRead = new BufferedReader(new InputStreamReader(System.in));
        String s = null;
        try {
            System.out.println("1 for Create User\n2 for Update User\n3 for Delete User");
            System.out.println("Enter the option below:");
            s = bufferRead.readLine();
            if ("1".equals(s)) {
                System.out.println("Creating user");
                client.createUser();
            } else if ("2".equals(s)) {
                System.out.println("Updating user");
                client.updateUser();
            } else if ("3".equals(s)) {
                System.out.println("Deleting user");
                client.deleteUser();
            }
        } catch (Exception ex) {
            // Any failure from reading input or from a request is printed here and not rethrown,
            // so main ends normally.
            ex.printStackTrace();
        }
    }

      private static URI getBaseURI() {
          return UriBuilder.fromUri("http://localhost:7001/ExpressRestDemo-Project1-context-root/").build();

      }
      
      /**
       * Every value is put as a string, for example id "6" rather than 6, so the JSON body has
       * only string fields. The response is read back as a JSONObject and printed.
       */
      public void createUser() throws JSONException {
          ClientConfig config = new DefaultClientConfig();
          Client client = Client.create(config);
          WebResource service = client.resource(getBaseURI());
          
          JSONObject data = new JSONObject();
          
          data.put("name", "userjan10");
          data.put("id", "6");
          data.put("salary", "45678");
          data.put("exp", "6");
          
          JSONObject json_response =
              service.path("jersey").path("employee").path("jsoninput").accept(MediaType.APPLICATION_JSON).
               post(JSONObject.class, data);
          System.out.println("JSON output " + json_response);
          System.out.println("");
      }
      
      public void deleteUser(){
          ClientConfig config = new DefaultClientConfig();
          Client client = Client.create(config);
          WebResource service = client.resource(getBaseURI());
          System.out.println("Inside delete USer method :: ");
          // Deletes id 6, the same id used by createUser and updateUser, so it removes the record
          // those methods work on.
          System.out.println(
              service.queryParam("id", "6").path("jersey").path("employee").path("deleteEmp").accept(MediaType.TEXT_PLAIN).
              delete(String.class) );
      }
      public void updateUser(){
          ClientConfig config = new DefaultClientConfig();
          Client client = Client.create(config);
          WebResource service = client.resource(getBaseURI());
          
          // The XML body is assembled by hand as a String, so its element names and nesting must
          // match Emp's XML form. It differs from the created user only in the name.
          String input =
              "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"+
              "<emp>"+
              "<exp>6</exp>"+
              "<id>6</id>"+
              "<name>userjan10updated</name>"+
              "<salary>45678</salary>"+
              "</emp>";

          // The PUT response is unmarshalled into the JAXB Emp object
          Emp emp2 =
              service.path("jersey").path("employee").type(MediaType.APPLICATION_XML).accept(MediaType.APPLICATION_XML).
              entity(input).put(Emp.class);
          // The printed text is whatever Emp.toString returns for the unmarshalled response.
          System.out.println("XML output:" + emp2);
      }

}
