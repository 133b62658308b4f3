package com.inmobi.ads;

// Stand-in for InMobi's load failure status.
public class InMobiAdRequestStatus {
}
