/*
 * Abstract base whose subclasses add authorization to a given Apache HTTP request.
 */
package com.cysanor.theflighttracker.features.tripit.tripit.auth;

import org.apache.http.client.methods.HttpRequestBase;

public abstract class Credential {
  public abstract void authorize(HttpRequestBase httpRequestBase) throws Exception;
}
