// Stand-in for Hasher (com.github.1AboveAll:Hasher): the digest algorithms that Hasher.Companion.hash takes.
package com.himanshurawat.hasher;

public enum HashType {
    MD5("MD5");

    final String algorithm;

    HashType(String algorithm) {
        this.algorithm = algorithm;
    }
}
