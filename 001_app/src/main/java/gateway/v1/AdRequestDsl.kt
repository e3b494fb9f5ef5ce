/*
 * Wraps an AdRequest protobuf builder in Kotlin properties covering ad type, banner size,
 * placement, device and session data, test mode and timeout. Reads and writes go directly to the
 * one builder given to create. build snapshots its current fields into an immutable AdRequest.
 */
package gateway.v1

public class AdRequestDsl private constructor(
  private val builder: AdRequestOuterClass.AdRequest.Builder
) {
  public companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun create(builder: AdRequestOuterClass.AdRequest.Builder): AdRequestDsl = AdRequestDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun build(): AdRequestOuterClass.AdRequest = builder.build()

  /**
   * Enum-typed fields are set as whole enum values; nothing here maps or validates them.
   */
  public var adType: ads.AdType
    @JvmName("getAdType")
    get() = builder.getAdType()
    @JvmName("setAdType")
    set(value) {
      builder.setAdType(value)
    }

  public var bannerSize: AdRequestOuterClass.BannerSize
    @JvmName("getBannerSize")
    get() = builder.getBannerSize()
    @JvmName("setBannerSize")
    set(value) {
      builder.setBannerSize(value)
    }

  /**
   * The sub-message types here are the same as in AdDataRefreshRequestDsl, so one built
   * CampaignState or device-info message can be assigned to both requests.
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

  public var placementId: kotlin.String
    @JvmName("getPlacementId")
    get() = builder.getPlacementId()
    @JvmName("setPlacementId")
    set(value) {
      builder.setPlacementId(value)
    }

  public var testMode: kotlin.Boolean
    @JvmName("getTestMode")
    get() = builder.getTestMode()
    @JvmName("setTestMode")
    set(value) {
      builder.setTestMode(value)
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

  /**
   * Stored as given, so zero or negative values reach the message unchanged.
   */
  public var timeoutMillis: kotlin.Int
    @JvmName("getTimeoutMillis")
    get() = builder.getTimeoutMillis()
    @JvmName("setTimeoutMillis")
    set(value) {
      builder.setTimeoutMillis(value)
    }
}
