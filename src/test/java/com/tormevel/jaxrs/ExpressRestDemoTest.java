/*
 * Starts the web application from src/main/webapp in an embedded Jetty server, once for the whole
 * class, and drives its Jersey resources over HTTP with a Jersey client. Helpers build the
 * expected employee XML, add employees through query parameters and fetch one employee by id.
 * run() calls a client program's main with canned standard input and returns what it printed. All
 * tests share one server and its stored employees, and they use distinct ids.
 */
package com.tormevel.jaxrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.tormevel.jaxrs.client.JsonXmlClient;
import com.tormevel.jaxrs.client.QueryParamClient;
import com.tormevel.jaxrs.client.RestStandAloneClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.ws.rs.core.MediaType;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ExpressRestDemoTest {
	static final String XML = MediaType.APPLICATION_XML, JSON = MediaType.APPLICATION_JSON;
	static Server server;
	/**
	 * This is the base resource for every request, and it is built only after the server has
	 * started.
	 */
	static WebResource app;

	@BeforeClass
	public static void startWebApp() throws Exception {
		server = new Server();
		// One connector is added per port, so the server accepts on both 7101 and 7001, while app
		// targets 7101.
		for (int port : new int[] { 7101, 7001 }) {
			ServerConnector connector = new ServerConnector(server);
			connector.setPort(port);
			server.addConnector(connector);
		}
		WebAppContext context = new WebAppContext("src/main/webapp", "/ExpressRestDemo-Project1-context-root");
		// With parent priority set, the web app looks up classes in the test's class loader first.
		context.setParentLoaderPriority(true);
		server.setHandler(context);
		server.start();
		app = Client.create().resource("http://localhost:7101/ExpressRestDemo-Project1-context-root/jersey");
	}

	@AfterClass
	public static void stopWebApp() throws Exception {
		server.stop();
	}

	/**
	 * Builds the expected XML for an employee with exp 2 and salary 300, the values addByQuery
	 * sends, with elements in alphabetical order. For example, emp(20, "kkk") starts
	 * <emp><exp>2</exp><id>20</id>.
	 */
	static String emp(int id, String name) {
		return "<emp><exp>2</exp><id>" + id + "</id><name>" + name + "</name><salary>300</salary></emp>";
	}

	/**
	 * Adds an employee by POSTing only query parameters with no body, and returns the XML reply.
	 */
	static String addByQuery(int id, String name) {
		return app.path("employee").queryParam("id", "" + id).queryParam("exp", "2").queryParam("salary", "300")
				.queryParam("name", name).accept(XML).post(String.class);
	}

	/**
	 * Returns the raw response so callers can check the status, since an unknown id answers 204.
	 */
	static ClientResponse get(int id, String type) {
		return app.path("employee").queryParam("id", "" + id).accept(type).get(ClientResponse.class);
	}

	/**
	 * Swaps in the given text as standard input and a capturing auto-flushing stream as standard
	 * output, then calls the class's static main with no arguments.
	 */
	static String run(Class<?> program, String input) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(printed, true));
		try {
			// The cast passes the empty array as the single String[] argument instead of spreading
			// it as varargs. The receiver is null because main is static.
			program.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void addByQueryThenGetAsXmlAndJson() {
		assertTrue(addByQuery(20, "kkk").contains(emp(20, "kkk")));
		assertTrue(get(20, XML).getEntity(String.class).contains(emp(20, "kkk")));
		// The JSON form writes every number as a quoted string, so exp 2 appears as "2".
		assertEquals("{\"exp\":\"2\",\"id\":\"20\",\"name\":\"kkk\",\"salary\":\"300\"}", get(20, JSON).getEntity(String.class));
	}

	@Test
	public void unknownIdIsNoContent() {
		// None of these tests ever adds id 29.
		assertEquals(204, get(29, XML).getStatus());
	}

	@Test
	public void putReplacesTheEmployeeWithThatId() {
		addByQuery(21, "old");
		// The PUT body carries id 21, and that id alone picks the employee to replace.
		String put = app.path("employee").type(XML).accept(XML).put(String.class, emp(21, "new"));
		assertTrue(put.contains(emp(21, "new")));
		String all = app.path("employee/getallemp").accept(XML).get(String.class);
		assertTrue(all.contains(emp(21, "new")) && !all.contains("old"));
	}

	@Test
	public void deleteRemovesTheEmployee() {
		addByQuery(22, "gone");
		// The delete takes the id as a query parameter and answers with fixed text.
		assertEquals("delete complete", app.path("employee/deleteEmp").queryParam("id", "22").delete(String.class));
		assertEquals(204, get(22, XML).getStatus());
	}

	@Test
	public void jsonInputAddsAndReturnsTheStoredEmployee() {
		String body = "{\"id\":23,\"name\":\"name1\",\"salary\":10000,\"exp\":1}";
		String added = app.path("employee/jsoninput").type(JSON).accept(JSON).post(String.class, body);
		assertEquals("{\"exp\":\"1\",\"id\":\"23\",\"name\":\"name1\",\"salary\":\"10000\"}", added);
		// A 200 status shows that the JSON post also stored employee 23.
		assertEquals(200, get(23, XML).getStatus());
	}

	@Test
	public void xmlInputAddsAndReturnsXml() {
		assertTrue(app.path("employee/xmlinput").type(XML).accept(XML).post(String.class, emp(24, "x")).contains(emp(24, "x")));
		assertEquals(200, get(24, XML).getStatus());
	}

	@Test
	public void xmlJsonInputTakesXmlAndJson() {
		WebResource input = app.path("employee/xmljsoninput");
		assertTrue(input.type(XML).accept(XML).post(String.class, emp(25, "x")).contains(emp(25, "x")));
		// The same path also takes JSON, chosen by the Content-Type header.
		String json = input.type(JSON).accept(JSON).post(String.class, "{\"id\":26,\"name\":\"j\",\"salary\":5,\"exp\":4}");
		assertEquals("{\"exp\":\"4\",\"id\":\"26\",\"name\":\"j\",\"salary\":\"5\"}", json);
	}

	@Test
	public void getAllListsEveryEmployee() {
		addByQuery(27, "all");
		// Without (?s) the dots stop at line breaks, so the whole list must sit on one line after
		// the XML declaration.
		assertTrue(app.path("employee/getallemp").accept(XML).get(String.class).matches("<\\?xml.*<emps>.*" + emp(27, "all") + ".*</emps>"));
		String one = "{\"exp\":\"2\",\"id\":\"27\",\"name\":\"all\",\"salary\":\"300\"}";
		assertTrue(app.path("employee/getallemp").accept(JSON).get(String.class).contains(one));
		// This request sends no Accept header and still gets the JSON form.
		assertTrue(app.path("employee/getallempnew").get(String.class).contains(one));
	}

	@Test
	public void pingAnswers() {
		assertEquals("Employee Rest resource is up and running", app.path("employee/ping").get(String.class));
	}

	@Test
	public void loginNeedsBothFields() {
		MultivaluedMapImpl form = new MultivaluedMapImpl();
		form.add("username", "bob");
		// Here the form holds only username, and the failure reply starts with a space.
		assertEquals(" Login failed", app.path("login").type(MediaType.APPLICATION_FORM_URLENCODED).post(String.class, form));
		// The same form is sent again, now holding both fields.
		form.add("password", "secret");
		assertEquals("Hi bob , you have successfully logged in ", app.path("login").type(MediaType.APPLICATION_FORM_URLENCODED).post(String.class, form));
		// A GET on the login path answers with fixed text.
		assertEquals("Test method", app.path("login").get(String.class));
	}

	@Test
	public void customerAsXmlAndJson() {
		// endsWith leaves room for the XML declaration before the element.
		assertTrue(app.path("customer").accept(XML).get(String.class).endsWith("<customer><name>Test</name><pin>1000</pin></customer>"));
		assertEquals("{\"name\":\"Test\",\"pin\":\"1000\"}", app.path("customer").accept(JSON).get(String.class));
	}

	@Test
	public void mySimplePojoSaysHello() {
		assertEquals("helloRESTWebServices", app.path("myRESTWebService").accept(MediaType.TEXT_PLAIN).get(String.class));
	}

	@Test
	public void jsonXmlClientPrintsTheCustomerThreeTimes() throws Exception {
		String printed = run(JsonXmlClient.class, "");
		assertTrue(printed.contains("<customer><name>Test</name><pin>1000</pin></customer>"));
		assertTrue(printed.contains("{\"name\":\"Test\",\"pin\":\"1000\"}"));
		assertTrue(printed.contains("Customer object value : \nCustomer [name=Test, pin=1000]"));
	}

	@Test
	public void queryParamClientPostsGetsPutsAndDeletes() throws Exception {
		String printed = run(QueryParamClient.class, "");
		String updated = "<emp><exp>11</exp><id>1</id><name>aaaupdate</name><salary>1111</salary></emp>";
		// (?s) lets .* span lines. The PUT, GET and DELETE output must appear in that order, the
		// first two showing employee 1 updated, and the output must end with "delete complete".
		assertTrue(printed.matches("(?s).*PUT.*" + updated + ".*GET.*" + updated + ".*DELETE.*\ndelete complete\n"));
		// After the client runs, employee 1 is gone from the shared store.
		assertEquals(204, get(1, XML).getStatus());
	}

	@Test
	public void restStandAloneClientCreatesUpdatesAndDeletesEmployee6() throws Exception {
		// Each run is a fresh main call whose input line picks the step: 1 creates, 2 updates and
		// 3 deletes employee 6. Each step relies on the one before, so the runs must stay in this
		// order.
		String created = run(RestStandAloneClient.class, "1\n");
		assertTrue(created.contains("JSON output {\"exp\":\"6\",\"id\":\"6\",\"name\":\"userjan10\",\"salary\":\"45678\"}"));
		String updated = run(RestStandAloneClient.class, "2\n");
		assertTrue(updated.contains("XML output:Emp [id=6, name=userjan10updated, exp=6, salary=45678]"));
		// Checks that the update reached the server, not just the client's printout.
		assertTrue(get(6, XML).getEntity(String.class).contains("<name>userjan10updated</name>"));
		assertTrue(run(RestStandAloneClient.class, "3\n").contains("delete complete"));
		assertEquals(204, get(6, XML).getStatus());
	}
}
