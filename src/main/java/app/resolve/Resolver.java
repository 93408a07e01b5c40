/*
 * Empty public class with no members, usable only as a type or a base class.
 */
package app.resolve;

public class Resolver {
}
