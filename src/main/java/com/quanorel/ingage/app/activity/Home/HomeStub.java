package com.quanorel.ingage.app.activity.Home;

/**
 * Has no members, so it holds and changes no state.
 */
public class HomeStub {
}
