/*
 * Wraps an AdDataRefreshRequest protobuf builder in Kotlin properties, so a request can be filled
 * in by assignment and then frozen into a message. create wraps a builder, and each property reads
 * or writes the matching field on that same builder. build turns whatever the builder holds at
 * that moment into an immutable message. Assigning a property twice keeps only the last value.
 */
package gateway.v1

public class AdDataRefreshRequestDsl private constructor(
  private val builder: AdDataRefreshRequestOuterClass.AdDataRefreshRequest.Builder
) {
  public companion object {
    /**
     * Internal but PublishedApi, so public inline functions can call it; JvmSynthetic hides it
     * from Java callers.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun create(builder: AdDataRefreshRequestOuterClass.AdDataRefreshRequest.Builder): AdDataRefreshRequestDsl = AdDataRefreshRequestDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun build(): AdDataRefreshRequestOuterClass.AdDataRefreshRequest = builder.build()

  public var sessionId: com.google.protobuf.ByteString
    @JvmName("getSessionId")
    get() = builder.getSessionId()
    @JvmName("setSessionId")
    set(value) {
      builder.setSessionId(value)
    }

  /**
   * Message-typed getters return immutable messages, and an unset field yields the default
   * instance. To change one, assign a whole new value.
   */
  public var campaignState: CampaignStateOuterClass.CampaignState
    @JvmName("getCampaignState")
    get() = builder.getCampaignState()
    @JvmName("setCampaignState")
    set(value) {
      builder.setCampaignState(value)
    }

  public var dynamicDeviceInfo: DynamicDeviceInfoOuterClass.DynamicDeviceInfo
    @JvmName("getDynamicDeviceInfo")
    get() = builder.getDynamicDeviceInfo()
    @JvmName("setDynamicDeviceInfo")
    set(value) {
      builder.setDynamicDeviceInfo(value)
    }

  public var deviceId: com.google.protobuf.ByteString
    @JvmName("getDeviceId")
    get() = builder.getDeviceId()
    @JvmName("setDeviceId")
    set(value) {
      builder.setDeviceId(value)
    }

  public var sessionCounters: SessionCountersOuterClass.SessionCounters
    @JvmName("getSessionCounters")
    get() = builder.getSessionCounters()
    @JvmName("setSessionCounters")
    set(value) {
      builder.setSessionCounters(value)
    }

  public var staticDeviceInfo: StaticDeviceInfoOuterClass.StaticDeviceInfo
    @JvmName("getStaticDeviceInfo")
    get() = builder.getStaticDeviceInfo()
    @JvmName("setStaticDeviceInfo")
    set(value) {
      builder.setStaticDeviceInfo(value)
    }
}
