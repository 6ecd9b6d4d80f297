// Stand-in for the LINE SDK: the permissions a login asks for.
package com.linecorp.linesdk;

public enum Scope {
    FRIEND, GROUP, PROFILE
}
