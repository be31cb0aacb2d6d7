package com.obnelia.ads;

public interface AdMarker {
}
