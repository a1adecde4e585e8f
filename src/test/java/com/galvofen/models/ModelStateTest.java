package com.galvofen.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.galvofen.models.datamodels.Vehicle;
import com.galvofen.models.singleton.CurrentOrder;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelStateTest {

    @Test
    public void vehicleFromTheServerSurvivesABundle() {
        Vehicle vehicle = new Gson().fromJson("{\"_id\":\"v1\",\"vehicle_name\":\"Van\",\"is_document_uploaded\":true,"
                + "\"admin_vehicle_id\":[\"a1\",\"a2\"],\"vehicle_detail\":[{\"_id\":\"d1\",\"is_checked\":true}]}", Vehicle.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE", vehicle);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = Bundle.CREATOR.createFromParcel(parcel);
        read.setClassLoader(Vehicle.class.getClassLoader());
        Vehicle copy = read.getParcelable("BUNDLE");
        assertEquals("Van", copy.getVehicleName());
        assertTrue(copy.isIsDocumentUploaded());
        assertEquals(Arrays.asList("a1", "a2"), copy.getAdminVehicleId());
        assertTrue(copy.getVehicleDetail().get(0).isChecked());
    }

    @Test
    public void currentOrderComesBackFromSavedStateAndClearsInPlace() {
        CurrentOrder order = CurrentOrder.getInstance();
        order.setCurrency("JOD");
        order.setAvailableOrders(3);
        order.setNotificationReadCount(Arrays.asList("n1"));
        Bundle state = new Bundle();
        CurrentOrder.saveState(state);
        order.clearCurrentOrder();
        assertEquals(0, CurrentOrder.getInstance().getAvailableOrders());

        CurrentOrder.restoreState(state);
        assertEquals("JOD", order.getCurrency());
        assertEquals(3, order.getAvailableOrders());
        assertEquals(Arrays.asList("n1"), order.getNotificationReadCount());
    }
}
