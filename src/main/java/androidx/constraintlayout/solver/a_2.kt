package androidx.constraintlayout.solver

/** What an AdvertisingIdFetcher is made from; it carries nothing. */
class a_2
