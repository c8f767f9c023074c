/*
 * Defines the message types for seventeen Bluetooth bridge operations as nested classes, with one
 * triple per operation: an Option, a Result and a Param that extends WMBase.Option typed by that
 * Option. WMBluetoothJSBridge hands each Param class to WMBase.parseJsbOption to turn the
 * JavaScript option string into the Option. It then answers with a newly built Result. All of
 * these classes are empty, so neither direction carries fields, and none of them holds shared
 * state.
 */
package com.huawei.it.wmbridge.jsobject.bluetooth;

import com.huawei.it.wmbridge.jsobject.base.WMBase;

/**
 * Serves only as a namespace for the nested static types and declares no members of its own.
 */
public class WMBluetooth {

    /**
     * No fields are declared, so the value parseJsbOption returns for readBluetoothData exposes
     * nothing to read.
     */
    public static class ReadBluetoothDataOption {
    }

    /**
     * Built with the implicit no-argument constructor and handed to onSuccess; having no fields,
     * it returns no data to the caller.
     */
    public static class ReadBluetoothDataResult {
    }

    /**
     * The type argument ties parsing to ReadBluetoothDataOption: parseJsbOption called with this
     * class yields a value the bridge assigns to that Option type.
     */
    public static class ReadBluetoothDataParam extends WMBase.Option<ReadBluetoothDataOption> {
    }

    public static class WriteDataToBluetoothOption {
    }

    public static class WriteDataToBluetoothResult {
    }

    public static class WriteDataToBluetoothParam extends WMBase.Option<WriteDataToBluetoothOption> {
    }

    public static class OnBluetoothValueChangeOption {
    }

    public static class OnBluetoothValueChangeResult {
    }

    /**
     * Listener-named operations use the same triple as request operations; nothing here
     * distinguishes a subscription from a one-off call.
     */
    public static class OnBluetoothValueChangeParam extends WMBase.Option<OnBluetoothValueChangeOption> {
    }

    public static class GetConnectedBluetoothDevicesOption {
    }

    public static class GetConnectedBluetoothDevicesResult {
    }

    public static class GetConnectedBluetoothDevicesParam extends WMBase.Option<GetConnectedBluetoothDevicesOption> {
    }

    public static class CloseBluetoothConnectionOption {
    }

    public static class CloseBluetoothConnectionResult {
    }

    public static class CloseBluetoothConnectionParam extends WMBase.Option<CloseBluetoothConnectionOption> {
    }

    public static class CreateBluetoothConnectionOption {
    }

    public static class CreateBluetoothConnectionResult {
    }

    public static class CreateBluetoothConnectionParam extends WMBase.Option<CreateBluetoothConnectionOption> {
    }

    public static class OnBluetoothConnectionStateChangeOption {
    }

    public static class OnBluetoothConnectionStateChangeResult {
    }

    /**
     * Each Param's type argument must be the Option of the same operation, or the matching
     * assignment in the bridge method stops compiling.
     */
    public static class OnBluetoothConnectionStateChangeParam extends WMBase.Option<OnBluetoothConnectionStateChangeOption> {
    }

    public static class CreateBondOption {
    }

    public static class CreateBondResult {
    }

    public static class CreateBondParam extends WMBase.Option<CreateBondOption> {
    }

    public static class OnBondStateChangeOption {
    }

    public static class OnBondStateChangeResult {
    }

    public static class OnBondStateChangeParam extends WMBase.Option<OnBondStateChangeOption> {
    }

    public static class GetBluetoothDevicesOption {
    }

    public static class GetBluetoothDevicesResult {
    }

    public static class GetBluetoothDevicesParam extends WMBase.Option<GetBluetoothDevicesOption> {
    }

    public static class StopBluetoothDevicesDiscoveryOption {
    }

    public static class StopBluetoothDevicesDiscoveryResult {
    }

    public static class StopBluetoothDevicesDiscoveryParam extends WMBase.Option<StopBluetoothDevicesDiscoveryOption> {
    }

    public static class StartBluetoothDevicesDiscoveryOption {
    }

    public static class StartBluetoothDevicesDiscoveryResult {
    }

    public static class StartBluetoothDevicesDiscoveryParam extends WMBase.Option<StartBluetoothDevicesDiscoveryOption> {
    }

    public static class OnBluetoothDeviceFoundOption {
    }

    public static class OnBluetoothDeviceFoundResult {
    }

    public static class OnBluetoothDeviceFoundParam extends WMBase.Option<OnBluetoothDeviceFoundOption> {
    }

    public static class GetBluetoothAdapterStateOption {
    }

    public static class GetBluetoothAdapterStateResult {
    }

    public static class GetBluetoothAdapterStateParam extends WMBase.Option<GetBluetoothAdapterStateOption> {
    }

    public static class CloseBluetoothAdapterOption {
    }

    public static class CloseBluetoothAdapterResult {
    }

    public static class CloseBluetoothAdapterParam extends WMBase.Option<CloseBluetoothAdapterOption> {
    }

    public static class OpenBluetoothAdapterOption {
    }

    public static class OpenBluetoothAdapterResult {
    }

    /**
     * Opening and closing the adapter have separate triples even though both are empty, so either
     * can gain fields without affecting the other.
     */
    public static class OpenBluetoothAdapterParam extends WMBase.Option<OpenBluetoothAdapterOption> {
    }

    public static class OnBluetoothAdapterStateChangeOption {
    }

    public static class OnBluetoothAdapterStateChangeResult {
    }

    /**
     * Adding a bridge operation means adding another Option, Result and Param triple in this same
     * form.
     */
    public static class OnBluetoothAdapterStateChangeParam extends WMBase.Option<OnBluetoothAdapterStateChangeOption> {
    }
}
