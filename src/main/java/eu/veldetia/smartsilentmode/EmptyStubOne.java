/*
 * Abstract class with no fields or methods, so it holds nothing.
 */
package eu.veldetia.smartsilentmode;

public abstract class EmptyStubOne {}
