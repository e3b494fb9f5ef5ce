/*
 * Wraps a RequestRetryPolicy protobuf builder, exposing the attempt count, backoff values, status
 * filter and enable flag as properties. Each property reads or writes the builder field directly,
 * and build produces the immutable policy. No value is validated or derived here.
 */
package gateway.v1

public class RequestRetryPolicyDsl private constructor(
  private val builder: NativeConfigurationOuterClass.RequestRetryPolicy.Builder
) {
  public companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun create(builder: NativeConfigurationOuterClass.RequestRetryPolicy.Builder): RequestRetryPolicyDsl = RequestRetryPolicyDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun build(): NativeConfigurationOuterClass.RequestRetryPolicy = builder.build()

  /**
   * Zero or negative values are stored as they are.
   */
  public var maxAttempts: kotlin.Int
    @JvmName("getMaxAttempts")
    get() = builder.getMaxAttempts()
    @JvmName("setMaxAttempts")
    set(value) {
      builder.setMaxAttempts(value)
    }

  /**
   * The Float fields accept any value, NaN or negative included, without checks.
   */
  public var backoffMultiplier: kotlin.Float
    @JvmName("getBackoffMultiplier")
    get() = builder.getBackoffMultiplier()
    @JvmName("setBackoffMultiplier")
    set(value) {
      builder.setBackoffMultiplier(value)
    }

  public var backoffInterval: kotlin.Int
    @JvmName("getBackoffInterval")
    get() = builder.getBackoffInterval()
    @JvmName("setBackoffInterval")
    set(value) {
      builder.setBackoffInterval(value)
    }

  public var jitter: kotlin.Float
    @JvmName("getJitter")
    get() = builder.getJitter()
    @JvmName("setJitter")
    set(value) {
      builder.setJitter(value)
    }

  /**
   * A raw Int; this class doesn't interpret it.
   */
  public var statusFilter: kotlin.Int
    @JvmName("getStatusFilter")
    get() = builder.getStatusFilter()
    @JvmName("setStatusFilter")
    set(value) {
      builder.setStatusFilter(value)
    }

  public var retryEnabled: kotlin.Boolean
    @JvmName("getRetryEnabled")
    get() = builder.getRetryEnabled()
    @JvmName("setRetryEnabled")
    set(value) {
      builder.setRetryEnabled(value)
    }
}
