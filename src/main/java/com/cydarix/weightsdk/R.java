package com.cydarix.weightsdk;

public final class R {

    private R() {

    }

}
