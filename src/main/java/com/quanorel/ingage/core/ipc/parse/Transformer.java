package com.quanorel.ingage.core.ipc.parse;

/**
 * Turns a parsed element into what the screen shows (for example a sorted list of titles). A
 * ResponseHandler applies it after parsing.
 */
public interface Transformer<From, To> {

	To apply(From from);
}
