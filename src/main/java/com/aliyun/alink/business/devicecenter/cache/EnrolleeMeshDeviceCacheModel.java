/*
 * Wraps an unprovisioned Bluetooth mesh device so a cache can store it. The cache key is a MAC
 * address that AlinkHelper derives from the device address. An entry counts as valid only when the
 * device and its address are both present. The static factory returns null for a null device, so
 * callers that use it never get a wrapper around nothing.
 */
package com.aliyun.alink.business.devicecenter.cache;

import android.text.TextUtils;

import com.alibaba.ailabs.iot.mesh.UnprovisionedBluetoothMeshDevice;
import com.aliyun.alink.business.devicecenter.api.add.ICacheModel;
import com.aliyun.alink.business.devicecenter.base.AlinkHelper;

public class EnrolleeMeshDeviceCacheModel implements ICacheModel {
    public UnprovisionedBluetoothMeshDevice meshDevice;

    public EnrolleeMeshDeviceCacheModel(UnprovisionedBluetoothMeshDevice meshDevice) {
        this.meshDevice = meshDevice;
    }

    @Override
    public String getKey() {
        // A null device gives a null key. This can only happen through the public constructor or
        // field, because the factory refuses null.
        if (meshDevice != null) {
            return AlinkHelper.getMacFromSimpleMac(meshDevice.getAddress());
        }
        return null;
    }

    public static EnrolleeMeshDeviceCacheModel getEnrolleeMeshDeviceICacheModel(UnprovisionedBluetoothMeshDevice meshDevice) {
        if (meshDevice == null) {
            return null;
        }
        return new EnrolleeMeshDeviceCacheModel(meshDevice);
    }

    public UnprovisionedBluetoothMeshDevice getMeshDevice() {
        return meshDevice;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so a device with either address is invalid,
        // even though getKey would still pass that address to the helper.
        return meshDevice != null && !TextUtils.isEmpty(meshDevice.getAddress());
    }
}
