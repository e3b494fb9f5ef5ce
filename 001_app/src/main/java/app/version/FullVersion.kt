/*
 * Exposes the four-part app version string through a static getter.
 */
package app.version

internal object FullVersion {
  @JvmStatic
  val version: String
    get() = "6.17.0.0"
}
