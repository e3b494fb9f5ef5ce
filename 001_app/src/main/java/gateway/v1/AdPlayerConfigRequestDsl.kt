/*
 * Wraps an AdPlayerConfigRequest protobuf builder so that its byte payloads and player ID can be
 * set by assignment. Each property writes through to the builder, and build returns the message
 * holding the last values assigned.
 */
package gateway.v1

public class AdPlayerConfigRequestDsl private constructor(
  private val builder: AdPlayerConfigRequestOuterClass.AdPlayerConfigRequest.Builder
) {
  public companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun create(builder: AdPlayerConfigRequestOuterClass.AdPlayerConfigRequest.Builder): AdPlayerConfigRequestDsl = AdPlayerConfigRequestDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun build(): AdPlayerConfigRequestOuterClass.AdPlayerConfigRequest = builder.build()

  public var payload: com.google.protobuf.ByteString
    @JvmName("getPayload")
    get() = builder.getPayload()
    @JvmName("setPayload")
    set(value) {
      builder.setPayload(value)
    }

  public var deviceData: com.google.protobuf.ByteString
    @JvmName("getDeviceData")
    get() = builder.getDeviceData()
    @JvmName("setDeviceData")
    set(value) {
      builder.setDeviceData(value)
    }

  /**
   * Kotlin's non-null String type keeps null out from Kotlin callers; the value reaches the
   * builder unchanged.
   */
  public var playerId: kotlin.String
    @JvmName("getPlayerId")
    get() = builder.getPlayerId()
    @JvmName("setPlayerId")
    set(value) {
      builder.setPlayerId(value)
    }
}
