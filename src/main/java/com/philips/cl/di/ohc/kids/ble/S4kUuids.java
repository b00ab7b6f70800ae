/*
 * Fixed GATT ids, parsed once when the interface initializes, plus role names that point at some
 * of them. The raw KIDS_ ids share one base and differ only in the final four hex digits, which
 * each constant name repeats. The DEVICE_ ids share a second base and differ in the first group.
 * Interface fields are implicitly public, static and final, so every implementer sees the same
 * UUID objects.
 */
package com.philips.cl.di.ohc.kids.ble;

import java.util.UUID;

public interface S4kUuids extends GattIds {
    /**
     * Every string here must be a valid UUID form, because UUID.fromString throws
     * IllegalArgumentException otherwise and the interface would then fail to initialize.
     */
    UUID KIDS_SERVICE_UUID = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d50001");

    UUID KIDS_SERVICE_UUID_2A19 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d52a19");

    /**
     * The low ids 0002 and 0003 are the values that BRUSHING_SERVICE and SESSION_SERVICE below
     * resolve to.
     */
    UUID KIDS_CHAR_0002 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d50002");
    UUID KIDS_CHAR_0003 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d50003");

    /**
     * The 40xx series runs from 4010 up to 4100. The handle and brushing role names below use 4010
     * to 40C0, skipping 4091.
     */
    UUID KIDS_CHAR_4010 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54010");
    UUID KIDS_CHAR_4020 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54020");
    UUID KIDS_CHAR_4030 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54030");
    UUID KIDS_CHAR_4040 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54040");
    UUID KIDS_CHAR_4050 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54050");
    UUID KIDS_CHAR_4070 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54070");
    UUID KIDS_CHAR_4080 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54080");
    UUID KIDS_CHAR_4090 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54090");
    UUID KIDS_CHAR_4091 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54091");
    UUID KIDS_CHAR_40A0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d540a0");
    UUID KIDS_CHAR_40B0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d540b0");
    UUID KIDS_CHAR_40C0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d540c0");
    UUID KIDS_CHAR_40D0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d540d0");
    UUID KIDS_CHAR_40E0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d540e0");
    UUID KIDS_CHAR_40F0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d540f0");
    UUID KIDS_CHAR_4100 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54100");

    /**
     * The A0xx series. The session role names below use A020 to A0C0.
     */
    UUID KIDS_CHAR_A020 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d5a020");
    UUID KIDS_CHAR_A030 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d5a030");
    UUID KIDS_CHAR_A090 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d5a090");
    UUID KIDS_CHAR_A0A0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d5a0a0");
    UUID KIDS_CHAR_A0B0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d5a0b0");
    UUID KIDS_CHAR_A0C0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d5a0c0");
    UUID KIDS_CHAR_A0D0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d5a0d0");
    UUID KIDS_CHAR_A100 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d5a100");

    /**
     * These ids put their distinguishing digits in the first group rather than the last, unlike
     * the KIDS_ ids.
     */
    UUID DEVICE_SERVICE_UUID = UUID.fromString("A651FFF1-4074-4131-BCE9-56D4261BC7B1");
    UUID DEVICE_CHAR_0001 = UUID.fromString("A6510001-4074-4131-BCE9-56D4261BC7B1");
    UUID DEVICE_CHAR_0002 = UUID.fromString("A6510002-4074-4131-BCE9-56D4261BC7B1");
    UUID DEVICE_CHAR_0003 = UUID.fromString("A6510003-4074-4131-BCE9-56D4261BC7B1");
    UUID DEVICE_CHAR_0004 = UUID.fromString("A6510004-4074-4131-BCE9-56D4261BC7B1");
    UUID DEVICE_CHAR_0005 = UUID.fromString("A6510005-4074-4131-BCE9-56D4261BC7B1");

    /**
     * Names the code uses for the ids above. The code does not say which raw id each name is, so
     * this one mapping is a choice (services on the low numbers, handle and brushing values on 40xx
     * in set-up order, session values on A0xx, firmware streaming on the DEVICE_ ids); the handle
     * stand-in uses the same names.
     */
    UUID HANDLE_SERVICE = KIDS_SERVICE_UUID;
    /**
     * Role names are plain aliases, so BRUSHING_SERVICE == KIDS_CHAR_0002 is true by reference and
     * either name works in a comparison.
     */
    UUID BRUSHING_SERVICE = KIDS_CHAR_0002;
    UUID SESSION_SERVICE = KIDS_CHAR_0003;
    UUID FW_UPDATE_SERVICE = DEVICE_SERVICE_UUID;

    // HANDLE_SERVICE
    UUID HANDLE_STATE = KIDS_CHAR_4010;
    UUID AVAILABLE_BRUSHING_ROUTINES = KIDS_CHAR_4020;
    UUID HANDLE_TIME = KIDS_CHAR_4030;

    // BRUSHING_SERVICE
    UUID HANDLE_INTENSITY = KIDS_CHAR_4040;
    UUID BRUSHING_TIME = KIDS_CHAR_4050;
    UUID ROUTINE_LENGTH = KIDS_CHAR_4070;
    UUID ROUTINE_NUMBER = KIDS_CHAR_4080;
    UUID SESSION_ID = KIDS_CHAR_4090;
    UUID INDICATED_BRUSHING_CHARACTERISTIC = KIDS_CHAR_40A0;
    /**
     * Both _DESCRIPTOR names here resolve to ids in the KIDS_ series (40B0 and 40C0), not to a
     * standard descriptor id.
     */
    UUID ROUTINE_LENGTH_DESCRIPTOR = KIDS_CHAR_40B0;
    UUID QUAD_PACER_COUNT_DESCRIPTOR = KIDS_CHAR_40C0;

    // SESSION_SERVICE
    UUID LATEST_SESSION_ID = KIDS_CHAR_A020;
    UUID LOAD_SESSION = KIDS_CHAR_A030;
    UUID LOADED_SESSION_ID = KIDS_CHAR_A090;
    UUID SESSION_DATA = KIDS_CHAR_A0A0;
    /**
     * The same holds for these two, which hold A0B0 and A0C0 from the KIDS_ series.
     */
    UUID AvailableSessionCount_Descriptor = KIDS_CHAR_A0B0;
    UUID SessionVersion_Descriptor = KIDS_CHAR_A0C0;

    // FW_UPDATE_SERVICE
    UUID RX_ACK_CHARACTERISTIC = DEVICE_CHAR_0001;
    UUID TX_ACK_CHARACTERISTIC = DEVICE_CHAR_0002;
    UUID STREAMING_READ_CHARACTERISTIC = DEVICE_CHAR_0003;

    /** Characteristic user description descriptor (SIG 0x2901): the comma list of routine names. */
    UUID ro_s_ble_handle__GattDescriptor_UserDescription = UUID.fromString("00002901-0000-1000-8000-00805f9b34fb");
}
