package app.identity

/** What an AdvertisingIdFetcher is made from; it carries nothing. */
class AdvertisingIdSource
