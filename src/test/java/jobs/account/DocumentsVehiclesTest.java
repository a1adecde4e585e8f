package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.ProfileActivity;
import com.galvofen.VehicleDetailActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.queencar2.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.core.SessionManager;
import backend.Backend;
import start.AppHost;

/** Jobs 8 and 9: documents at the start's gate, and vehicles with their service types and documents. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PlayServicesOnDevice.class)
public class DocumentsVehiclesTest {

    @Test
    public void documentsGateUploadThenSubmitGoesHome() throws Exception {
        Activity documents = Partner.register(Partner.PHONE);
        assertEquals("DocumentActivity", documents.getClass().getSimpleName());
        assertTrue(documents.getIntent().getBooleanExtra("APP_START", false));
        SessionManager session = SessionManager.getInstance(documents);
        documents.findViewById(R.id.btnDocumentSubmit).performClick();
        assertEquals(documents.getString(R.string.msg_plz_upload_document), ShadowToast.getTextOfLatestToast());

        RecyclerView list = documents.findViewById(R.id.rcvDocument);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 2);
        Partner.tapRow(list, 0);
        Partner.dialog().findViewById(R.id.btnPositive).performClick();
        assertEquals(documents.getString(R.string.msg_plz_enter_document_unique_code),
                ((TextView) Partner.dialog().findViewById(R.id.etIdNumber)).getError());
        Partner.uploadDocument(documents, "DL-1001");
        Partner.tapRow(list, 1);
        Partner.uploadDocument(documents, "ID-2002");
        AppHost.runUntil(session::isDocumentUploaded);
        documents.findViewById(R.id.btnDocumentSubmit).performClick();
        assertEquals("HomeActivity", Partner.nextScreen());
    }

    @Test
    public void vehiclesAddWithDocumentsSelectServiceTypesEditAndDeliveryTypes() throws Exception {
        Partner.register(Partner.PHONE);
        org.robolectric.android.controller.ActivityController<VehicleDetailActivity> screen = Robolectric.buildActivity(VehicleDetailActivity.class).setup();
        Activity vehicles = screen.get();
        SessionManager session = SessionManager.getInstance(vehicles);
        String id = session.getProviderId();
        vehicles.findViewById(R.id.floatingBtnAddVehicleDetail).performClick();
        Partner.settle();
        Dialog sheet = Partner.dialog();
        ((TextView) sheet.findViewById(R.id.etVehicleName)).setText("Corolla");
        ((TextView) sheet.findViewById(R.id.etVehicleModel)).setText("2019");
        ((TextView) sheet.findViewById(R.id.etVehiclePlatNumber)).setText("12-3456");
        sheet.findViewById(R.id.btnVehicleDocumentSubmit).performClick();
        RecyclerView documents = sheet.findViewById(R.id.rcvVehicleDocument);
        AppHost.runUntil(() -> documents.getAdapter().getItemCount() == 2);
        String vehicle = (String) ((List<?>) Backend.find(id).get("vehicle_ids")).get(0);
        Partner.tapRow(documents, 0);
        Partner.uploadDocument(vehicles, "REG-77");
        AppHost.runUntil(() -> Boolean.TRUE.equals(Backend.find(vehicle).get("is_document_uploaded")));
        assertEquals(true, Backend.find(vehicle).get("is_document_uploaded"));
        sheet.findViewById(R.id.btnDialogAlertLeft).performClick();

        RecyclerView list = vehicles.findViewById(R.id.rcvVehicleDetail);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 1);
        Partner.row(list, 0).performClick();
        RecyclerView types = vehicles.findViewById(R.id.rcvSelectedServiceType);
        AppHost.runUntil(() -> types.getAdapter().getItemCount() == 3);
        CheckBox van = Partner.row(types, 2).findViewById(R.id.cbVehicleDetail);
        assertEquals("VAN", van.getText().toString());
        van.performClick();
        AppHost.runUntil(() -> ((List<?>) Backend.find(id).get("selected_service_id")).size() == 2);
        assertEquals(2, ((List<?>) Backend.find(id).get("selected_service_id")).size());

        Partner.row(list, 0).findViewById(R.id.ivEditVehicle).performClick();
        Partner.settle();
        Dialog edit = Partner.dialog();
        edit.findViewById(R.id.btnVehicleDocumentSubmit).performClick();
        ((TextView) edit.findViewById(R.id.etVehicleName)).setText("Corolla Hybrid");
        edit.findViewById(R.id.btnVehicleDocumentSubmit).performClick();
        // the screen is turned while the change is saved
        screen.recreate();
        AppHost.runUntil(() -> "Corolla Hybrid".equals(Backend.find(vehicle).get("vehicle_name")));
        assertEquals("Corolla Hybrid", Backend.find(vehicle).get("vehicle_name"));

        vehicles = Robolectric.buildActivity(VehicleDetailActivity.class).setup().get();
        ChipGroup deliveryTypes = vehicles.findViewById(R.id.cgService);
        RecyclerView selectedTypes = vehicles.findViewById(R.id.rcvSelectedServiceType);
        // a save needs the vehicle's service types, which come with the vehicle list: the screen has both first
        AppHost.runUntil(() -> deliveryTypes.getChildCount() == 3 && selectedTypes.getAdapter().getItemCount() == 3);
        ((Chip) deliveryTypes.getChildAt(1)).setChecked(true);
        AppHost.runUntil(() -> List.of(2).equals(Backend.find(id).get("delivery_types")));
        assertEquals(List.of(2), Backend.find(id).get("delivery_types"));

        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ChipGroup profileTypes = profile.findViewById(R.id.cgService);
        AppHost.runUntil(() -> profileTypes.getChildCount() == 3);
        assertEquals("Courier", ((Chip) profileTypes.getChildAt(1)).getText().toString());
    }
}
