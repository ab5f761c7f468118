/*
 * A JAXB root element named "customer" that carries a name and an integer pin. Both are exposed as
 * bean properties, and toString prints them.
 */
package com.tormevel.jaxrs.jaxb;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "customer")
public class Customer {
	private String name;
	private int pin;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPin() {
		return pin;
	}

	public void setPin(int pin) {
		this.pin = pin;
	}

	@Override
	public String toString() {
		return "Customer [name=" + name + ", pin=" + pin + "]";
	}
}
