// Stand-in for the MoPub ads SDK, which no registry here serves: this app only names the type.
package com.mopub.nativeads;

public class RequestParameters {
}
