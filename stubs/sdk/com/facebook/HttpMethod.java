// Stand-in for the Facebook Graph API HTTP method.
package com.facebook;

public enum HttpMethod {
    GET
}
