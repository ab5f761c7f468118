/*
 * Declares an empty public class with no fields or methods.
 */
package restclient;

public class Test{
}
