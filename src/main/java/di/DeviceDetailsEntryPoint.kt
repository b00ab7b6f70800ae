package di

/** The device-details entry point under the name DeviceFoundScreenFragment imports. */
typealias DeviceDetailsEntryPoint = devices.DeviceDetailsProvider
