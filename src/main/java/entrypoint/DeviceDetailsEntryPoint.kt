package entrypoint

/** The device-details entry point under the name the Compose nav graph imports. */
typealias DeviceDetailsEntryPoint = devices.DeviceDetailsProvider
