/*
 * Serves an in-memory employee store over JAX-RS under the "employee" path, so clients can add,
 * look up, replace, delete and list Emp records. Every handler reads or writes one static list, so
 * records last as long as the loaded class and are kept nowhere else. Each lookup goes through
 * getEmployeeObj, a linear scan where the first matching id wins. Adds accept query parameters, a
 * JSON object read field by field, or an Emp bound from XML or JSON.
 */
package com.tormevel.jaxrs;

import com.tormevel.jaxrs.jaxb.Emp;

import java.util.ArrayList;
import java.util.Iterator;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

@Path("employee")
public class EmployeeResource {
	/**
	 * Static, so it is shared by every resource instance and every request; the list endpoints
	 * hand back this same object.
	 */
	static ArrayList<Emp> empList = new ArrayList<Emp>();

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Emp getEmployee(@QueryParam("id") int id) {
		System.out.println("Inside GET Method");
		// If the id parameter is absent, JAX-RS binds 0 to the int, so this looks up id 0; null
		// comes back when nothing matches.
		return getEmployeeObj(id);
	}

	@Path("ping")
	@GET
	@Produces(MediaType.TEXT_PLAIN)
	public String EmployeePing() {
		System.out.println("Inside Ping GET Method");

		return "Employee Rest resource is up and running";
	}

	@POST
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Emp addEmployee(@QueryParam("id") int id,
			@QueryParam("exp") int exp, @QueryParam("salary") int sal,
			@QueryParam("name") String name) {
		System.out.println("Inside POST Method");
		// newEmployee reorders the arguments into Emp's constructor order: name, id, exp, salary.
		Emp e = newEmployee(id, name, sal, exp);
		// Appended with no check for an existing id, so duplicate ids can build up.
		empList.add(e);
		return e;
	}

	/**
	 * Replaces the stored employee having the same id with the given one.
	 */
	@PUT
	@Produces(MediaType.APPLICATION_XML)
	@Consumes(MediaType.APPLICATION_XML)
	public Emp updateEmployee(Emp incomingXML) {
		System.out.println("updating employee with XML format::::");		
		System.out.println("Inside updatemp" + empList.size());
		// Deleting first lets the lookup after the add find the new object, but only the first
		// match is removed. For example, with [A(5), B(5)], a PUT of C(5) leaves [B, C] and
		// returns B.
		String delMessage=deleteEmployee(incomingXML.getId());
		System.out.println(delMessage);		
		empList.add(incomingXML);		
		return getEmployeeObj(incomingXML.getId());
	}

	Emp newEmployee(int id, String name, int sal, int exp) {

		return new Emp(name, id, exp, sal);
	}

	@DELETE
	@Path("deleteEmp")
	public String deleteEmployee(@QueryParam("id") int id) {
		System.out.println("delete Employee" + empList.size());
		// When no id matches, remove gets null, and the reply text below is the same whether or
		// not anything was removed.
		empList.remove(getEmployeeObj(id));
		System.out.println("employee list size" + empList);
		return "delete complete";
	}

	/**
	 * Returns the first stored employee with the given id, or null if none.
	 */
	public Emp getEmployeeObj(int id) {
		Iterator<Emp> i = empList.iterator();
		while (i.hasNext()) {
			Emp emp = i.next();
			if (emp.getId() == id) {
				System.out.println(emp.getName());
				return emp;
			}
		}

		return null;
	}

	@Path("jsoninput")
	@POST
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	@Consumes(MediaType.APPLICATION_JSON)
	public Emp addEmpWithJson(JSONObject json) throws JSONException {
		System.out.println("Inside addEmpWithJson method");
		// getString and getInt throw JSONException when a key is missing or has the wrong type,
		// and the exception leaves the method.
		Emp emp1 = new Emp(json.getString("name"), json.getInt("id"),
				json.getInt("exp"), json.getInt("salary"));
		empList.add(emp1);
		System.out.println("empList  size" + empList.size());
		// The result comes from a lookup, not from emp1, so an earlier entry with the same id is
		// returned instead.
		return getEmployeeObj(json.getInt("id"));
	}

@POST
@Path("xmlinput")
@Produces(MediaType.APPLICATION_XML)
@Consumes(MediaType.APPLICATION_XML)
public Emp addEmpwithXML(Emp incomingXML) {
	System.out.println("Adding employee with XML format");	
	System.out.println("incomingXML :\n" + incomingXML);	
	empList.add(incomingXML);	
	return getEmployeeObj(incomingXML.getId());
}

	@Path("xmljsoninput")
	@POST
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	@Consumes({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Emp addEmpWithXmlJson(Emp empObj) {
		System.out.println("Inside addEmpWithXmlJson method");

		empList.add(empObj);

		return getEmployeeObj(empObj.getId());
	}

	@Path("getallemp")
	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public ArrayList<Emp> getAllEmployee() {
		System.out.println("Inside getAllEmployee method");

		return empList;
	}

	@Path("getallempnew")
	@GET
	@Produces({ MediaType.APPLICATION_JSON })
	public ArrayList<Emp> getAllEmployeeNew() {
		System.out.println("Inside getAllEmployeeNew method");
		return empList;
	}
}
