/*
 * Wraps a PrivacyUpdateRequest protobuf builder, exposing its payload and version as writable
 * properties. Each property writes through to the builder, and build freezes them into a message.
 */
package gateway.v1

public class PrivacyUpdateRequestDsl private constructor(
  private val builder: PrivacyUpdateRequestOuterClass.PrivacyUpdateRequest.Builder
) {
  public companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun create(builder: PrivacyUpdateRequestOuterClass.PrivacyUpdateRequest.Builder): PrivacyUpdateRequestDsl = PrivacyUpdateRequestDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun build(): PrivacyUpdateRequestOuterClass.PrivacyUpdateRequest = builder.build()

  public var payload: com.google.protobuf.ByteString
    @JvmName("getPayload")
    get() = builder.getPayload()
    @JvmName("setPayload")
    set(value) {
      builder.setPayload(value)
    }

  /**
   * A plain Int with no check; whatever is assigned last is what build emits.
   */
  public var version: Int
    @JvmName("getVersion")
    get() = builder.getVersion()
    @JvmName("setVersion")
    set(value) {
      builder.setVersion(value)
    }
}
