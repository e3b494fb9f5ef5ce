/*
 * Wraps a RequestTimeoutPolicy protobuf builder with four Int timeout properties that write
 * through to the builder. build snapshots them into a message.
 */
package gateway.v1

public class RequestTimeoutPolicyDsl private constructor(
  private val builder: NativeConfigurationOuterClass.RequestTimeoutPolicy.Builder
) {
  public companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun create(builder: NativeConfigurationOuterClass.RequestTimeoutPolicy.Builder): RequestTimeoutPolicyDsl = RequestTimeoutPolicyDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun build(): NativeConfigurationOuterClass.RequestTimeoutPolicy = builder.build()

  /**
   * The four timeouts are independent fields; nothing here checks that they are positive or that
   * totalTimeout covers the others.
   */
  public var connectTimeout: kotlin.Int
    @JvmName("getConnectTimeout")
    get() = builder.getConnectTimeout()
    @JvmName("setConnectTimeout")
    set(value) {
      builder.setConnectTimeout(value)
    }

  public var readTimeout: kotlin.Int
    @JvmName("getReadTimeout")
    get() = builder.getReadTimeout()
    @JvmName("setReadTimeout")
    set(value) {
      builder.setReadTimeout(value)
    }

  public var writeTimeout: kotlin.Int
    @JvmName("getWriteTimeout")
    get() = builder.getWriteTimeout()
    @JvmName("setWriteTimeout")
    set(value) {
      builder.setWriteTimeout(value)
    }

  public var totalTimeout: kotlin.Int
    @JvmName("getTotalTimeout")
    get() = builder.getTotalTimeout()
    @JvmName("setTotalTimeout")
    set(value) {
      builder.setTotalTimeout(value)
    }
}
