/*
 * A JAXB root element named "emp" that holds name, id, exp and salary as bean properties. The full
 * constructor sets all four at once, while the empty one leaves them null or zero until setters
 * fill them in.
 */
package com.tormevel.jaxrs.jaxb;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "emp")
public class Emp {
	private String name;
	private int id;
	private int exp;
	private int salary;

	/**
	 * JAXB needs a no-argument constructor so it can create the object before it sets each
	 * property during unmarshalling.
	 */
	public Emp() {
	}

	public Emp(String name, int id, int exp, int salary) {
		this.name = name;
		this.id = id;
		this.exp = exp;
		this.salary = salary;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getSalary() {
		return salary;
	}

	public void setSalary(int salary) {
		this.salary = salary;
	}

	@Override
	public String toString() {
		return "Emp [id=" + id + ", name=" + name + ", exp=" + exp + ", salary=" + salary + "]";
	}
}
