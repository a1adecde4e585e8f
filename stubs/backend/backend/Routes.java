/*
 * Registers one handler per REST path for the provider app's account, document, bank, vehicle,
 * order, earnings, wallet and card calls, plus a geocoding path, and all of them read and change
 * the shared tables imported from Backend. Handlers check required fields and ownership before
 * changing anything: a vehicle, bank detail, card, intent or request must carry the caller's
 * provider id. Each handler either answers a JSON map or throws Fail with an HTTP-style status.
 * Orders advance through STEPS by change_request_status and must reach COMPLETED before the
 * invoice, completion and rating calls accept them. Completion stores the payment, books
 * pay_to_provider through walletEntry and logs a completed event whose duration the earning
 * analytics later sum. Wallet top-ups need an intent whose status has become succeeded, and credit
 * flags the intent so its amount is added only once.
 */
package backend;

import static backend.Backend.*;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's REST handlers, one per path (see Backend for what it stands in for).
 * Each takes the parsed request and answers a JSON object, or throws Fail for an error answer.
 */
final class Routes {
    private Routes() { }

    static void register() {
        admin();
        provider();
        orders();
        wallet();
        on("api/geocode/json", Routes::geocode);
    }

    // ---------------------------------------------------------------- api/admin

    private static void admin() {
        on("api/admin/get_country_list", r -> ok("", "countries", new ArrayList<>(countries.values())));
        on("api/admin/get_city_list", r -> {
            byId(countries, s(r, "country_id"), "Country");
            List<Map<String, Object>> list = new ArrayList<>();
            for (var c : cities.values()) if (s(r, "country_id").equals(c.get("country_id"))) list.add(c);
            return ok("", "cities", list);
        });
        on("api/admin/check_app_keys", r -> {
            var m = ok("");
            m.putAll(settings);
            return m;
        });
        on("api/admin/get_notification_list", r -> {
            var p = me(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (var n : notifications.values()) {
                if (n.get("provider_id") != null && !pid(p).equals(n.get("provider_id"))) continue;
                if (bool(r, "isPin") && !(Boolean) n.get("isPin")) continue;
                Map<String, Object> view = new LinkedHashMap<>(n);
                view.put("is_read", ((List<?>) n.get("read_by")).contains(pid(p)));
                view.remove("read_by");
                list.add(0, view);
            }
            return ok("", "pin_notification_list", list);
        });
        on("api/admin/read_notification", r -> {
            var p = me(r);
            List<Object> readBy = get(byId(notifications, s(r, "notification_id"), "Notification"), "read_by");
            if (!readBy.contains(pid(p))) {
                readBy.add(pid(p));
                Backend.<List<Object>>get(p, "notification_list").add(s(r, "notification_id"));
            }
            return ok("");
        });
        on("api/admin/get_wallet_history", r -> {
            var p = me(r);
            return ok("", "wallet_history", walletHistory.getOrDefault(pid(p), List.of()),
                    "wallet_request_detail", walletRequests.getOrDefault(pid(p), List.of()));
        });
        on("api/admin/otp_verification", r -> {
            String phone = s(r, "phone"), email = s(r, "email"), id = s(r, "id");
            if (phone.isEmpty() && email.isEmpty()) throw new Fail(422, "Enter a phone number or an e-mail address");
            for (var other : providers.values()) {
                if (other.get("_id").equals(id)) continue;
                if (!phone.isEmpty() && phone.equals(other.get("phone"))) throw new Fail(409, "This phone number is already registered");
                if (!email.isEmpty() && email.equalsIgnoreCase(str(other.get("email"))))
                    throw new Fail(409, "This e-mail address is already registered");
            }
            String sms = phone.isEmpty() ? "" : code(6), mail = email.isEmpty() ? "" : code(6);
            if (!phone.isEmpty()) otps.put(phone, sms);
            if (!email.isEmpty()) otps.put(email, mail);
            return ok("Verification code sent", "otp_for_sms", sms, "otp_for_email", mail);
        });
        on("api/admin/forgot_password", r -> {
            String who = s(r, "phone");
            if (findProvider(who) == null) throw new Fail(404, "No account is registered with " + who);
            otps.put(who, code(6));
            return ok("Verification code sent");
        });
        on("api/admin/forgot_password_verify", r -> {
            String who = s(r, "phone");
            var p = findProvider(who);
            if (p == null) throw new Fail(404, "No account is registered with " + who);
            if (!s(r, "otp").equals(otps.get(who))) throw new Fail(401, "The code is not correct");
            otps.remove(who);
            verifiedLogins.put(pid(p), who);
            return ok("Code verified", "_id", pid(p), "server_token", p.get("server_token"));
        });
        on("api/admin/check_referral", r -> {
            for (var p : providers.values())
                if (s(r, "referral_code").equalsIgnoreCase(str(p.get("referral_code")))
                        && (s(r, "country_id").isEmpty() || s(r, "country_id").equals(p.get("country_id"))))
                    return ok("Referral code applied", "referral_provider_id", pid(p));
            throw new Fail(404, "Invalid referral code");
        });
        on("api/admin/get_document_list", r -> {
            var owner = owner(r, me(r));
            refreshDocumentFlag(owner);
            return ok("", "documents", documents.getOrDefault(pid(owner), List.of()),
                    "is_document_uploaded", owner.get("is_document_uploaded"));
        });
        on("api/admin/upload_document", r -> {
            var owner = owner(r, me(r));
            Map<String, Object> doc = null;
            for (var d : documents.getOrDefault(pid(owner), List.of()))
                if (s(r, "document_id").equals(d.get("_id")) || s(r, "document_id").equals(d.get("document_id"))) doc = d;
            if (doc == null) throw new Fail(404, "Document not found");
            Map<String, Object> type = get(doc, "document_details");
            if ((Boolean) type.get("is_expired_date") && s(r, "expired_date").isEmpty()) throw new Fail(422, "Enter the expiry date");
            if ((Boolean) type.get("is_unique_code") && s(r, "unique_code").isEmpty()) throw new Fail(422, "Enter the document number");
            String image = saveImage(r, "image_url");
            if (image == null && str(doc.get("image_url")).isEmpty()) throw new Fail(422, "Add a photo of the document");
            if (image != null) doc.put("image_url", image);
            doc.put("expired_date", s(r, "expired_date"));
            doc.put("unique_code", s(r, "unique_code"));
            refreshDocumentFlag(owner);
            return ok("Document uploaded", "image_url", doc.get("image_url"), "unique_code", doc.get("unique_code"),
                    "expired_date", doc.get("expired_date"), "is_document_uploaded", owner.get("is_document_uploaded"));
        });
        on("api/admin/get_bank_detail", r -> ok("", "bank_detail", banks(me(r))));
        on("api/admin/add_bank_detail", r -> {
            var p = me(r);
            checkPassword(p, r);
            for (String k : List.of("account_holder_name", "account_number", "routing_number"))
                if (s(r, k).isEmpty()) throw new Fail(422, "Enter the " + k.replace('_', ' '));
            String id = id();
            bankDetails.put(id, map("_id", id, "bank_holder_id", pid(p), "bank_holder_type", 8,
                    "bank_account_holder_name", s(r, "account_holder_name"), "account_holder_name", s(r, "account_holder_name"),
                    "account_number", s(r, "account_number"), "routing_number", s(r, "routing_number"),
                    "personal_id_number", s(r, "personal_id_number"), "account_holder_type", s(r, "account_holder_type"),
                    "business_name", s(r, "business_name"), "dob", s(r, "dob"), "gender", s(r, "gender"), "address", s(r, "address"),
                    "postal_code", s(r, "postal_code"), "front", saveImage(r, "front"), "back", saveImage(r, "back"),
                    "additional", saveImage(r, "additional"), "is_selected", banks(p).isEmpty(), "created_at", now()));
            return ok("Bank detail added", "stripe_error", null);
        });
        on("api/admin/select_bank_detail", r -> {
            var p = me(r);
            var bank = bank(p, s(r, "bank_detail_id"));
            for (var b : banks(p)) b.put("is_selected", b == bank);
            return ok("Bank detail selected");
        });
        on("api/admin/delete_bank_detail", r -> {
            var p = me(r);
            checkPassword(p, r);
            var bank = bank(p, s(r, "bank_detail_id"));
            bankDetails.remove(pid(bank));
            var left = banks(p);
            if ((Boolean) bank.get("is_selected") && !left.isEmpty()) left.get(0).put("is_selected", true);
            return ok("Bank detail deleted", "bank_detail", left);
        });
        on("api/admin/get_bank_list", r -> {
            var p = me(r);
            String country = first(r, "country_id").isEmpty() ? str(p.get("country_id")) : s(r, "country_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (var b : adminBanks) if (country.equals(b.get("country_id"))) list.add(b);
            return ok("", "bank_account_list", list);
        });
        on("api/admin/create_wallet_request", r -> {
            var p = me(r);
            double amount = num(r, "requested_wallet_amount");
            if (amount <= 0) throw new Fail(422, "Enter an amount");
            if (amount > d(p, "wallet")) throw new Fail(402, "Not enough balance in wallet");
            boolean cash = bool(r, "is_payment_mode_cash");
            Object bankDetail = r.body.get("bank_detail");
            if (!cash) bank(p, bankDetail instanceof Map ? str(((Map<?, ?>) bankDetail).get("_id")) : "");
            walletRequests.computeIfAbsent(pid(p), k -> new ArrayList<>()).add(0, map("_id", id(),
                    "unique_id", nextId(), "wallet_status", 1, "requested_wallet_amount", amount,
                    "approved_requested_wallet_amount", 0, "total_wallet_amount", d(p, "wallet"),
                    "after_total_wallet_amount", round2(d(p, "wallet") - amount), "admin_currency_code", p.get("wallet_currency_code"),
                    "is_payment_mode_cash", cash, "description_for_request_wallet_amount", s(r, "description_for_request_wallet_amount"),
                    "created_at", now()));
            walletEntry(p, -amount, "Withdrawal request");
            return ok("Withdrawal requested");
        });
    }

    /** Documents of a vehicle (type 9, id = vehicle id) belong to its provider; else to the provider itself. */
    private static Map<String, Object> owner(Backend.Req r, Map<String, Object> p) {
        if (!s(r, "type").equals("9")) return p;
        var v = byId(vehicles, s(r, "id"), "Vehicle");
        if (!pid(p).equals(v.get("provider_id"))) throw new Fail(404, "Vehicle not found");
        return v;
    }

    private static List<Map<String, Object>> banks(Map<String, Object> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (var b : bankDetails.values()) if (pid(p).equals(b.get("bank_holder_id"))) list.add(b);
        list.sort((a, b) -> str(a.get("created_at")).compareTo(str(b.get("created_at"))));
        return list;
    }

    private static Map<String, Object> bank(Map<String, Object> p, String id) {
        var b = bankDetails.get(id);
        if (b == null || !pid(p).equals(b.get("bank_holder_id"))) throw new Fail(404, "Bank detail not found");
        return b;
    }

    /** Accounts with a password must give it; social accounts give their social id instead. */
    private static void checkPassword(Map<String, Object> p, Backend.Req r) {
        String stored = passwords.getOrDefault(pid(p), "");
        if (!stored.isEmpty() ? !stored.equals(s(r, "password"))
                : "social".equals(p.get("login_by")) && !((List<?>) p.get("social_id")).contains(s(r, "social_id")))
            throw new Fail(401, "The password is not correct");
    }

    // ---------------------------------------------------------------- api/provider: account, vehicles

    private static void provider() {
        on("api/provider/register", r -> {
            for (String k : List.of("first_name", "last_name", "phone", "country_id", "city_id"))
                if (s(r, k).isEmpty()) throw new Fail(422, "Enter the " + k.replace('_', ' '));
            var city = byId(cities, s(r, "city_id"), "City");
            var country = byId(countries, s(r, "country_id"), "Country");
            if (!pid(country).equals(city.get("country_id"))) throw new Fail(422, "The city is not in this country");
            if (findProvider(s(r, "phone")) != null) throw new Fail(409, "This phone number is already registered");
            boolean social = s(r, "login_by").equals("social");
            if (social && s(r, "social_id").isEmpty()) throw new Fail(422, "Missing social id");
            for (var o : providers.values())
                if (social && ((List<?>) o.get("social_id")).contains(s(r, "social_id")))
                    throw new Fail(409, "This social account is already registered");
            if (!s(r, "referral_code").isEmpty() && providers.values().stream()
                    .noneMatch(o -> s(r, "referral_code").equalsIgnoreCase(str(o.get("referral_code")))))
                throw new Fail(404, "Invalid referral code");
            String id = id();
            var p = map("_id", id, "unique_id", nextId(), "first_name", s(r, "first_name"),
                    "last_name", s(r, "last_name"), "email", s(r, "email"), "phone", s(r, "phone"),
                    "country_phone_code", first(r, "country_phone_code").isEmpty() ? country.get("country_phone_code") : s(r, "country_phone_code"),
                    "address", s(r, "address"), "zipcode", s(r, "zipcode"), "image_url", "",
                    "referral_code", code(6), "referred_by", s(r, "referral_code"), "city_id", pid(city), "country_id", pid(country),
                    "server_token", id(), "device_token", s(r, "device_token"), "device_type", s(r, "device_type"),
                    "app_version", s(r, "app_version"), "social_id", new ArrayList<>(social ? List.of(s(r, "social_id")) : List.of()),
                    "login_by", social ? "social" : "manual", "is_online", false, "is_active_for_job", false,
                    "is_approved", false, "is_document_uploaded", false,
                    "is_phone_number_verified", bool(r, "is_phone_number_verified") && otps.remove(s(r, "phone")) != null,
                    "is_email_verified", bool(r, "is_email_verified") && otps.remove(s(r, "email")) != null, "wallet", 0.0, "wallet_currency_code", country.get("currency_code"),
                    "selected_vehicle_id", null, "vehicle_ids", new ArrayList<>(), "selected_service_id", new ArrayList<>(),
                    "service_delivery_type", (int) Math.max(1, num(r, "service_delivery_type")), "delivery_types", new ArrayList<>(),
                    "provider_type", 1, "services", new ArrayList<>(), "provider_time", new ArrayList<>(),
                    "business_location", city.get("city_lat_long"), "location", city.get("city_lat_long"), "bearing", 0,
                    "user_rate", 0.0, "user_rate_count", 0, "store_rate", 0.0, "store_rate_count", 0,
                    "total_completed_requests", 0, "online_since", 0L, "notification_list", new ArrayList<>(), "created_at", now());
            String image = saveImage(r, "image_url");
            if (image != null) p.put("image_url", image);
            providers.put(id, p);
            if (!s(r, "password").isEmpty()) passwords.put(id, s(r, "password"));
            addDocuments(id, 8);
            return providerData(p, "Registered successfully");
        });
        on("api/provider/login", r -> {
            Map<String, Object> p = null;
            if (s(r, "login_by").equals("social")) {
                for (var o : providers.values())
                    if (((List<?>) o.get("social_id")).contains(s(r, "social_id"))) p = o;
                if (p == null) throw new Fail(404, "No account is registered with this social account");
            } else {
                p = findProvider(s(r, "email"));
                if (p == null || (!s(r, "country_id").isEmpty() && s(r, "email").equals(p.get("phone"))
                        && !s(r, "country_id").equals(p.get("country_id"))))
                    throw new Fail(404, "No account is registered with " + s(r, "email"));
                String stored = passwords.getOrDefault(pid(p), "");
                boolean byPassword = !stored.isEmpty() && stored.equals(s(r, "password"));
                if (!byPassword && verifiedLogins.remove(pid(p)) == null)
                    throw new Fail(401, "Verify the code sent to you first");
            }
            p.put("server_token", id());
            for (String k : List.of("device_token", "device_type", "app_version", "os_version", "device_model"))
                if (!s(r, k).isEmpty()) p.put(k, s(r, k));
            return providerData(p, "Logged in successfully");
        });
        on("api/provider/get_detail", r -> providerData(me(r), ""));
        on("api/provider/update", r -> {
            var p = me(r);
            if (!s(r, "new_password").isEmpty()) {
                String stored = passwords.getOrDefault(pid(p), "");
                if (!stored.isEmpty() && !stored.equals(s(r, "old_password"))) throw new Fail(401, "The password is not correct");
                passwords.put(pid(p), s(r, "new_password"));
            }
            if (!s(r, "phone").isEmpty() && !s(r, "phone").equals(p.get("phone"))) {
                if (findProvider(s(r, "phone")) != null) throw new Fail(409, "This phone number is already registered");
                p.put("is_phone_number_verified", bool(r, "is_phone_number_verified") && otps.remove(s(r, "phone")) != null);
            }
            if (!s(r, "email").isEmpty() && !s(r, "email").equalsIgnoreCase(str(p.get("email")))) {
                if (findProvider(s(r, "email")) != null) throw new Fail(409, "This e-mail address is already registered");
                p.put("is_email_verified", bool(r, "is_email_verified") && otps.remove(s(r, "email")) != null);
            }
            for (String k : List.of("first_name", "last_name", "phone", "email", "address", "zipcode"))
                if (r.body.containsKey(k) && !s(r, k).isEmpty()) p.put(k, s(r, k));
            if (!s(r, "business_latitude").isEmpty())
                p.put("business_location", List.of(num(r, "business_latitude"), num(r, "business_longitude")));
            if (!s(r, "service_delivery_type").isEmpty()) p.put("service_delivery_type", (int) num(r, "service_delivery_type"));
            if (r.body.containsKey("delivery_types")) p.put("delivery_types", ints(list(r, "delivery_types")));
            if (services.containsKey(s(r, "service_id"))) p.put("services", List.of(services.get(s(r, "service_id"))));
            if (!s(r, "provider_time").isEmpty()) p.put("provider_time", list(r, "provider_time"));
            if (s(r, "login_by").equals("social") && !s(r, "social_id").isEmpty()
                    && !((List<?>) p.get("social_id")).contains(s(r, "social_id")))
                Backend.<List<Object>>get(p, "social_id").add(s(r, "social_id"));
            String image = saveImage(r, "image_url");
            if (image != null) p.put("image_url", image);
            return providerData(p, "Profile updated");
        });
        on("api/provider/otp_verification", r -> {
            var p = me(r);
            for (String[] k : new String[][]{{"email", "is_email_verified"}, {"phone", "is_phone_number_verified"}}) {
                if (!bool(r, k[1])) continue;
                String value = s(r, k[0]);
                if (value.isEmpty() || otps.remove(value) == null) throw new Fail(401, "Verify the code sent to " + k[0] + " first");
                var other = findProvider(value);
                if (other != null && other != p) throw new Fail(409, "Already registered by another account");
                p.put(k[0], value);
                p.put(k[1], true);
            }
            return ok("Verified", "provider", p);
        });
        on("api/provider/delete_account", r -> {
            var p = me(r);
            checkPassword(p, r);
            providers.remove(pid(p));
            for (Object v : (List<?>) p.get("vehicle_ids")) vehicles.remove(str(v));
            for (Map<?, ?> t : List.of(documents, walletHistory, walletRequests, favourites, passwords)) t.remove(pid(p));
            return ok("Account deleted");
        });
        on("api/provider/logout", r -> {
            var p = me(r);
            setOnline(p, false);
            p.put("server_token", id());
            return ok("Logged out");
        });
        on("api/provider/update_device_token", r -> {
            me(r).put("device_token", s(r, "device_token"));
            return ok("");
        });
        on("api/provider/change_status", r -> {
            var p = me(r);
            boolean online = bool(r, "is_online");
            if (online && !(Boolean) p.get("is_approved")) throw new Fail(423, "Your account is not approved yet");
            refreshDocumentFlag(p);
            if (online && (Boolean) settings.get("is_upload_documents_mandatory") && !(Boolean) p.get("is_document_uploaded"))
                throw new Fail(423, "Upload your documents first");
            setOnline(p, online);
            p.put("is_active_for_job", online && bool(r, "is_active_for_job"));
            return ok(online ? "You are online" : "You are offline", "is_online", p.get("is_online"),
                    "is_active_for_job", p.get("is_active_for_job"));
        });
        on("api/provider/view_city", r -> {
            var p = me(r);
            var at = point(list(r, "city_lat_long"));
            if (at.size() < 2) throw new Fail(422, "Missing location");
            Map<String, Object> city = null;
            for (var c : cities.values()) {
                var centre = point(c.get("city_lat_long"));
                if (km(at.get(0), at.get(1), centre.get(0), centre.get(1)) <= d(c, "city_radius")) city = c;
            }
            String status = city == null ? "0" : !city.get("country_id").equals(p.get("country_id")) ? "2"
                    : !(Boolean) city.get("is_business") ? "4" : !pid(city).equals(p.get("city_id")) ? "1" : "3";
            return ok("", "status", status, "final_city_id", status.equals("1") ? pid(city) : null,
                    "city_name", city == null ? null : city.get("city_name"));
        });
        on("api/provider/select_city", r -> {
            var p = me(r);
            var city = byId(cities, s(r, "city_id"), "City");
            if (!city.get("country_id").equals(p.get("country_id"))) throw new Fail(409, "The city is in another country");
            p.put("city_id", pid(city));
            return ok("City changed");
        });
        on("api/provider/get_vehicle_list", r -> ok("", "provider_vehicles", myVehicles(me(r))));
        on("api/provider/add_vehicle", r -> {
            var p = me(r);
            if (myVehicles(p).size() >= d(settings, "max_vehicle_count")) throw new Fail(409, "You can't add more vehicles");
            if (s(r, "vehicle_name").isEmpty() || s(r, "vehicle_plate_no").isEmpty()) throw new Fail(422, "Enter the vehicle name and plate number");
            for (var v : vehicles.values())
                if (s(r, "vehicle_plate_no").equalsIgnoreCase(str(v.get("vehicle_plate_no"))))
                    throw new Fail(409, "A vehicle with this plate number is already registered");
            String id = id();
            List<Map<String, Object>> types = new ArrayList<>();
            for (var t : serviceTypes.values()) types.add(new LinkedHashMap<>(t));
            String firstType = pid(types.get(0));
            List<String> adminIds = new ArrayList<>();
            for (String t : strings(list(r, "admin_vehicle_id"))) if (serviceTypes.containsKey(t)) adminIds.add(t);
            var v = map("_id", id, "provider_id", pid(p), "admin_vehicle_id",
                    adminIds.isEmpty() ? new ArrayList<>(List.of(firstType)) : adminIds,
                    "vehicle_detail", types, "selected_admin_vehicle_ids", new ArrayList<>(List.of(firstType)),
                    "is_approved", false, "is_document_uploaded", false, "created_at", now());
            vehicleFields(v, r);
            vehicles.put(id, v);
            Backend.<List<Object>>get(p, "vehicle_ids").add(id);
            if (p.get("selected_vehicle_id") == null) {
                p.put("selected_vehicle_id", id);
                p.put("selected_service_id", new ArrayList<>(List.of(firstType)));
            }
            addDocuments(id, 9);
            return ok("Vehicle added", "provider_vehicle", v, "document_list", documents.get(id));
        });
        on("api/provider/update_vehicle_detail", r -> {
            var v = myVehicle(me(r), first(r, "vehicle_id", "_id"));
            vehicleFields(v, r);
            return ok("Vehicle updated", "provider_vehicle", v, "document_list", documents.get(pid(v)));
        });
        on("api/provider/select_vehicle", r -> {
            var p = me(r);
            var v = myVehicle(p, s(r, "vehicle_id"));
            Set<String> known = new HashSet<>();
            for (var t : Backend.<List<Map<String, Object>>>get(v, "vehicle_detail")) known.add(pid(t));
            List<String> ids = new ArrayList<>();
            for (String id : strings(list(r, "selected_service_id"))) if (known.contains(id) && !ids.contains(id)) ids.add(id);
            if (ids.isEmpty()) throw new Fail(422, "Select at least one service type");
            v.put("selected_admin_vehicle_ids", ids);
            p.put("selected_vehicle_id", pid(v));
            p.put("selected_service_id", new ArrayList<>(ids));
            if (r.body.containsKey("delivery_types")) p.put("delivery_types", ints(list(r, "delivery_types")));
            if (!s(r, "service_delivery_type").isEmpty()) p.put("service_delivery_type", (int) num(r, "service_delivery_type"));
            return ok("Service types selected", "provider", p);
        });
        on("api/provider/get_delivery_type_list", r -> {
            if (myVehicles(me(r)).isEmpty()) throw new Fail(404, "Add vehicle First.");
            return ok("", "delivery_type_list", num(r, "service_delivery_type") == 2 ? List.of(4, 5, 6) : List.of(1, 2, 3));
        });
        on("api/provider/get_service_list", r -> {
            me(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (var sv : services.values()) if (num(sv.get("delivery_type")) == num(r, "delivery_type")) list.add(sv);
            return ok("", "service_list", list);
        });
        on("api/provider/get_address", r -> {
            var p = me(r);
            return ok("", "fav_provider", map("_id", pid(p), "favourite_addresses", favourites.getOrDefault(pid(p), List.of()),
                    "destination_addresses", p.get("destination_addresses"), "destination_address_location", p.get("destination_address_location")));
        });
        on("api/provider/update_address", r -> {
            var p = me(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object a : list(r, "favorite_addresses")) if (a instanceof Map) list.add(new LinkedHashMap<>(Backend.<Map<String, Object>>cast(a)));
            favourites.put(pid(p), list);
            p.put("destination_addresses", s(r, "destination_addresses"));
            p.put("destination_address_location", point(list(r, "destination_address_location")));
            return ok("Addresses saved");
        });
    }

    private static List<Integer> ints(List<Object> values) {
        List<Integer> out = new ArrayList<>();
        for (Object v : values) out.add((int) num(v));
        return out;
    }

    private static void setOnline(Map<String, Object> p, boolean online) {
        long since = (long) d(p, "online_since");
        if (!online && since > 0) {
            Backend.event(pid(p), "online");
            var list = events.get(pid(p));
            list.get(list.size() - 1).put("duration", System.currentTimeMillis() - since);
        }
        p.put("online_since", online ? (since > 0 ? since : System.currentTimeMillis()) : 0L);
        p.put("is_online", online);
        if (!online) p.put("is_active_for_job", false);
    }

    private static void vehicleFields(Map<String, Object> v, Backend.Req r) {
        for (String k : List.of("vehicle_name", "vehicle_model", "vehicle_plate_no", "vehicle_color", "vehicle_passing_year"))
            if (!s(r, k).isEmpty()) v.put(k, s(r, k));
    }

    private static List<Map<String, Object>> myVehicles(Map<String, Object> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object id : (List<?>) p.get("vehicle_ids")) if (vehicles.containsKey(str(id))) list.add(vehicles.get(str(id)));
        return list;
    }

    private static Map<String, Object> myVehicle(Map<String, Object> p, String id) {
        var v = vehicles.get(id);
        if (v == null || !pid(p).equals(v.get("provider_id"))) throw new Fail(404, "Vehicle not found");
        return v;
    }

    // ---------------------------------------------------------------- api/provider: orders and earnings

    /** How a request is shown in lists and in the socket's new-order event: {_id, delivery_status, order_list:[order]}. */
    static Map<String, Object> availableOrder(Map<String, Object> q) {
        return map("_id", q.get("_id"), "unique_id", q.get("unique_id"), "delivery_status", q.get("delivery_status"),
                "is_bring_change", q.get("is_bring_change"), "order_list", List.of(order(q)));
    }

    static Map<String, Object> order(Map<String, Object> q) {
        Map<String, Object> order = new LinkedHashMap<>(q);
        order.remove("trip_locations");
        order.remove("offered_to");
        return order;
    }

    private static Map<String, Object> myRequest(Map<String, Object> p, Backend.Req r) {
        var q = requests.get(first(r, "request_id", "order_id"));
        if (q == null || !(pid(p).equals(q.get("provider_id")) || ((List<?>) q.get("offered_to")).contains(pid(p))))
            throw new Fail(404, "Request not found");
        return q;
    }

    private static void status(Map<String, Object> q, int status) {
        q.put("delivery_status", status);
        Backend.<List<Object>>get(q, "status_history").add(map("status", status, "time", now()));
    }

    private static void orders() {
        on("api/provider/get_requests", r -> {
            var p = me(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (var q : requests.values())
                if (d(q, "delivery_status") == OFFERED && ((List<?>) q.get("offered_to")).contains(pid(p))) list.add(availableOrder(q));
            return ok("", "available_order", list);
        });
        on("api/provider/get_active_requests", r -> {
            var q = activeRequest(pid(me(r)));
            return ok("", "available_order", q == null ? List.of() : List.of(availableOrder(q)));
        });
        on("api/provider/get_request_count", r -> {
            var p = me(r);
            int offered = 0;
            for (var q : requests.values())
                if (d(q, "delivery_status") == OFFERED && ((List<?>) q.get("offered_to")).contains(pid(p))) offered++;
            var active = activeRequest(pid(p));
            return ok("", "request_count", offered, "request_id", active == null ? null : active.get("_id"),
                    "delivery_status", active == null ? null : str(active.get("delivery_status")),
                    "is_bring_change", active != null && (Boolean) active.get("is_bring_change"));
        });
        on("api/provider/change_request_status", r -> {
            var p = me(r);
            var q = myRequest(p, r);
            int next = (int) num(r, "delivery_status");
            if (next == STEPS.get(0)) {
                if (d(q, "delivery_status") != OFFERED || q.get("provider_id") != null)
                    throw new Fail(409, "This request is no longer available");
                if (!(Boolean) p.get("is_online")) throw new Fail(423, "Go online to accept requests");
                if (activeRequest(pid(p)) != null) throw new Fail(409, "Finish your active delivery first");
                q.put("provider_id", pid(p));
                q.put("accepted_at", now());
                Backend.<List<Object>>get(q, "offered_to").clear();
                event(pid(p), "accepted");
            } else if (!pid(p).equals(q.get("provider_id")) || q.get("is_completed").equals(true)
                    || STEPS.indexOf(next) <= STEPS.indexOf((int) d(q, "delivery_status")))
                throw new Fail(409, "This status can't be set now");
            String image = saveImage(r, "image_url");
            if (image != null) q.put(next < 19 ? "pickup_image_url" : "delivery_image_url", image);
            status(q, next);
            return ok("Status updated", "delivery_status", next, "order", order(q));
        });
        on("api/provider/get_request_status", r -> {
            var q = myRequest(me(r), r);
            return ok("", "delivery_status", q.get("delivery_status"), "order", order(q));
        });
        on("api/provider/get_order_info", r -> {
            var q = myRequest(me(r), r);
            return ok("", "request", availableOrder(q), "order_payment", q.get("order_payment"));
        });
        on("api/provider/get_cancellation_reasons", r -> {
            me(r);
            return ok("", "reasons", List.of("Store is closed", "Order is taking too long", "Vehicle problem", "Other"));
        });
        on("api/provider/provider_cancel_or_reject_request", r -> {
            var p = me(r);
            var q = myRequest(p, r);
            if (d(q, "delivery_status") == OFFERED && q.get("provider_id") == null) {
                Backend.<List<Object>>get(q, "offered_to").remove(pid(p));
                event(pid(p), "rejected");
                return ok("Request rejected");
            }
            if (STEPS.indexOf((int) d(q, "delivery_status")) >= STEPS.indexOf(17) || q.get("is_completed").equals(true))
                throw new Fail(409, "The order is already picked up and can't be cancelled");
            status(q, CANCELLED);
            q.put("cancelled_at", now());
            q.put("cancel_reason", s(r, "cancel_reasons"));
            event(pid(p), "cancelled");
            return ok("Request cancelled");
        });
        on("api/provider/get_invoice", r -> {
            var q = delivered(me(r), r);
            if (q.get("order_payment") == null) q.put("order_payment", payment(q, distance(q, r)));
            return ok("", "order_payment", q.get("order_payment"), "currency", q.get("currency"),
                    "payment_gateway_name", (Boolean) q.get("is_payment_mode_cash") ? "Cash" : "Card");
        });
        on("api/provider/show_request_invoice", r -> {
            delivered(me(r), r).put("is_provider_show_invoice", true);
            return ok("");
        });
        on("api/provider/complete_request", r -> {
            var p = me(r);
            var q = delivered(p, r);
            if (q.get("is_completed").equals(true)) throw new Fail(409, "This request is already completed");
            var pay = payment(q, distance(q, r));
            q.put("order_payment", pay);
            q.put("is_completed", true);
            q.put("completed_at", now());
            p.put("total_completed_requests", (int) d(p, "total_completed_requests") + 1);
            walletEntry(p, d(pay, "pay_to_provider"), "Order #" + q.get("order_unique_id"));
            event(pid(p), "completed");
            var list = events.get(pid(p));
            list.get(list.size() - 1).put("duration", System.currentTimeMillis() - millis(str(q.get("accepted_at"))));
            return ok("Delivery completed", "order_payment", pay, "currency", q.get("currency"), "request", availableOrder(q));
        });
        for (String who : List.of("user", "store"))
            on("api/provider/rating_to_" + who, r -> {
                var q = delivered(me(r), r);
                if (!q.get("is_completed").equals(true)) throw new Fail(423, "Complete the delivery first");
                if (q.get("is_" + who + "_rated").equals(true)) throw new Fail(409, "Already rated");
                double rating = num(r, "provider_rating_to_" + who);
                if (rating < 1 || rating > 5) throw new Fail(422, "Give a rating from 1 to 5");
                q.put("is_" + who + "_rated", true);
                q.put("provider_rating_to_" + who, rating);
                q.put("provider_review_to_" + who, s(r, "provider_review_to_" + who));
                return ok("Thank you for your feedback");
            });
        on("api/provider/request_history", r -> {
            var p = me(r);
            LocalDate from = date(s(r, "start_date")), to = s(r, "end_date").isEmpty() ? from : date(s(r, "end_date"));
            if (s(r, "start_date").isEmpty() && s(r, "end_date").isEmpty()) from = LocalDate.of(2000, 1, 1); // no filter: all of it
            List<Map<String, Object>> list = new ArrayList<>();
            for (var q : finished(p, from, to, true)) {
                Map<String, Object> pay = q.get("order_payment") == null ? Map.of() : get(q, "order_payment");
                list.add(map("_id", q.get("_id"), "unique_id", q.get("unique_id"), "order_unique_id", q.get("order_unique_id"),
                        "delivery_status", q.get("delivery_status"), "created_at", q.get("created_at"),
                        "completed_at", q.containsKey("completed_at") ? q.get("completed_at") : q.get("cancelled_at"),
                        "total", pay.get("total"), "total_provider_income", pay.get("total_provider_income"),
                        "currency", q.get("currency"), "store_name", q.get("store_name"), "user_first_name", q.get("user_first_name"),
                        "user_last_name", q.get("user_last_name"), "is_payment_mode_cash", q.get("is_payment_mode_cash"),
                        "pickup_addresses", q.get("pickup_addresses"), "destination_addresses", q.get("destination_addresses")));
            }
            list.sort((a, b) -> str(b.get("completed_at")).compareTo(str(a.get("completed_at"))));
            return ok("", "order_list", list);
        });
        on("api/provider/request_history_detail", r -> {
            var p = me(r);
            var q = requests.get(first(r, "request_id", "order_id"));
            if (q == null || !pid(p).equals(q.get("provider_id"))) throw new Fail(404, "Request not found");
            return ok("", "order", order(q), "order_payment", q.get("order_payment"), "currency", q.get("currency"),
                    "user_detail", q.get("user_detail"), "store_detail", q.get("store_detail"),
                    "is_provider_rated_to_user", q.get("is_user_rated"), "is_provider_rated_to_store", q.get("is_store_rated"),
                    "status_history", q.get("status_history"));
        });
        on("api/provider/daily_earning", r -> earning(me(r), date(s(r, "start_date")), null));
        on("api/provider/weekly_earning", r -> earning(me(r), date(s(r, "start_date")), date(s(r, "end_date"))));
        on("api/provider/twilio_voice_call_from_provider", r -> {
            var p = me(r);
            if (!(Boolean) settings.get("is_enable_twilio_call_masking")) throw new Fail(423, "Calls through the app are not enabled");
            var q = myRequest(p, r);
            if (!q.equals(activeRequest(pid(p)))) throw new Fail(409, "The order is not active");
            return ok("Calling");
        });
    }

    private static Map<String, Object> delivered(Map<String, Object> p, Backend.Req r) {
        var q = myRequest(p, r);
        if (!pid(p).equals(q.get("provider_id")) || d(q, "delivery_status") != COMPLETED)
            throw new Fail(423, "The order is not delivered yet");
        return q;
    }

    /** Trip length in km: the locations the app sends, else those the socket received, else the straight line. */
    private static double distance(Map<String, Object> q, Backend.Req r) {
        for (List<Object> points : List.of(list(r, "all_location"), list(r, "all_location_2"), Backend.<List<Object>>get(q, "trip_locations"))) {
            if (points.size() < 2) continue;
            double total = 0;
            for (int i = 1; i < points.size(); i++) {
                List<Double> a = point(points.get(i - 1)), b = point(points.get(i));
                total += km(a.get(0), a.get(1), b.get(0), b.get(1));
            }
            return total;
        }
        return d(q, "estimated_distance");
    }

    /** The invoice: delivery price from distance and time, 80 % of it to the provider; cash orders settle through the wallet. */
    private static Map<String, Object> payment(Map<String, Object> q, double distanceKm) {
        double basePrice = 1.5, baseDistance = 2, perKm = 0.4, perMin = 0.05, taxPercent = 8;
        double minutes = Math.max(0, (System.currentTimeMillis() - millis(str(q.get("accepted_at")))) / 60000.0);
        double distancePrice = basePrice + Math.max(0, distanceKm - baseDistance) * perKm;
        double timePrice = minutes * perMin, service = distancePrice + timePrice, tax = service * taxPercent / 100;
        double delivery = service + tax, items = d(q, "total_order_price"), total = delivery + items;
        double income = delivery * 0.8;
        boolean cash = (Boolean) q.get("is_payment_mode_cash");
        double payToProvider = cash ? income - total : income;
        return map("order_unique_id", q.get("order_unique_id"), "total_base_price", round2(basePrice), "base_price", round2(basePrice),
                "base_price_distance", baseDistance, "distance_price", 0, "total_distance_price", round2(distancePrice),
                "total_distance", round2(distanceKm), "price_per_unit_distance", perKm, "total_time_price", round2(timePrice),
                "total_time", round2(minutes), "price_per_unit_time", perMin, "total_service_price", round2(service),
                "total_admin_tax_price", round2(tax), "service_tax", taxPercent, "total_surge_price", 0, "surge_charges", 0,
                "total_delivery_price", round2(delivery), "total_order_price", round2(items), "total_item", q.get("total_item"),
                "tip_amount", 0, "promo_payment", 0, "total", round2(total), "total_provider_income", round2(income),
                "provider_paid_order_payment", 0, "provider_have_cash_payment", cash ? round2(total) : 0,
                "pay_to_provider", round2(payToProvider), "is_payment_mode_cash", cash, "is_distance_unit_mile", false,
                "created_at", now());
    }

    /** The provider's completed (and, for history, cancelled) requests between the two days. */
    private static List<Map<String, Object>> finished(Map<String, Object> p, LocalDate from, LocalDate to, boolean withCancelled) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (var q : requests.values()) {
            if (!pid(p).equals(q.get("provider_id"))) continue;
            String at = q.get("is_completed").equals(true) ? str(q.get("completed_at"))
                    : withCancelled && d(q, "delivery_status") == CANCELLED ? str(q.get("cancelled_at")) : null;
            if (at == null) continue;
            LocalDate day = day(millis(at));
            if (!day.isBefore(from) && !day.isAfter(to)) list.add(q);
        }
        return list;
    }

    private static Map<String, Object> earning(Map<String, Object> p, LocalDate from, LocalDate weekEnd) {
        LocalDate to = weekEnd == null ? from : weekEnd;
        if (to.isBefore(from)) throw new Fail(422, "The end date is before the start date");
        String[] sums = {"total_service_price", "total_admin_tax_price", "total_delivery_price", "provider_paid_order_payment",
                "provider_have_cash_payment", "total_provider_income", "pay_to_provider"};
        Map<String, Double> t = new LinkedHashMap<>();
        for (String k : sums) t.put(k, 0.0);
        double walletInCash = 0, walletInOther = 0;
        Map<LocalDate, Double> perDay = new LinkedHashMap<>();
        List<Object> payments = new ArrayList<>();
        for (var q : finished(p, from, to, false)) {
            Map<String, Object> pay = get(q, "order_payment");
            payments.add(pay);
            for (String k : sums) t.merge(k, d(pay, k), Double::sum);
            if ((Boolean) pay.get("is_payment_mode_cash")) walletInCash += d(pay, "pay_to_provider");
            else walletInOther += d(pay, "pay_to_provider");
            perDay.merge(day(millis(str(q.get("completed_at")))), d(pay, "total_provider_income"), Double::sum);
        }
        Map<String, Object> total = map("total_service_price", round2(t.get("total_service_price")),
                "total_after_tax_price", round2(t.get("total_admin_tax_price")), "total_delivery_price", round2(t.get("total_delivery_price")),
                "provider_paid_order_payment", round2(t.get("provider_paid_order_payment")),
                "provider_have_cash_payment", round2(t.get("provider_have_cash_payment")),
                "total_provider_have_cash_payment_on_hand", round2(t.get("provider_have_cash_payment")),
                "total_wallet_income_set_in_cash_order", round2(Math.abs(walletInCash)), "total_wallet_income_set_in_other_order", round2(walletInOther),
                "total_earning", round2(t.get("total_provider_income")), "total_wallet_income_set", round2(walletInCash + walletInOther),
                "total_paid", round2(t.get("provider_have_cash_payment") + walletInCash + walletInOther),
                "pay_to_provider", round2(t.get("pay_to_provider")));
        var analytic = analytic(pid(p), from, to);
        var answer = ok("", "currency", countries.getOrDefault(str(p.get("country_id")), Map.of()).get("currency_sign"),
                "order_total", total, "provider_analytic_daily", analytic, "provider_analytic_weekly", analytic, "order_payments", payments);
        if (weekEnd != null) {
            Map<String, Object> values = new LinkedHashMap<>(), labels = new LinkedHashMap<>();
            for (int i = 0; i < 7; i++) {
                LocalDate dayI = from.plusDays(i);
                values.put("date" + (i + 1), String.format(Locale.US, "%.2f", perDay.getOrDefault(dayI, 0.0)));
                labels.put("date" + (i + 1), dayI.format(DateTimeFormatter.ofPattern("dd MMM yy", Locale.US)));
            }
            answer.put("day_of_week_order_total", values);
            answer.put("day_of_week_date", labels);
        }
        return answer;
    }

    private static Map<String, Object> analytic(String providerId, LocalDate from, LocalDate to) {
        Map<String, Double> n = new LinkedHashMap<>();
        for (var e : events.getOrDefault(providerId, List.of())) {
            LocalDate day = day((long) d(e, "time"));
            if (day.isBefore(from) || day.isAfter(to)) continue;
            n.merge(str(e.get("type")), 1.0, Double::sum);
            n.merge(e.get("type") + "_ms", d(e, "duration"), Double::sum);
        }
        double received = n.getOrDefault("received", 0.0);
        double accepted = n.getOrDefault("accepted", 0.0), rejected = n.getOrDefault("rejected", 0.0);
        double completed = n.getOrDefault("completed", 0.0), cancelled = n.getOrDefault("cancelled", 0.0);
        double pending = 0;
        for (var q : requests.values())
            if (d(q, "delivery_status") == OFFERED && ((List<?>) q.get("offered_to")).contains(providerId)) pending++;
        double notAnswered = Math.max(0, received - accepted - rejected - pending);
        return map("total_online_time", (long) (n.getOrDefault("online_ms", 0.0) / 1000),
                "total_active_job_time", (long) (n.getOrDefault("completed_ms", 0.0) / 1000),
                "received", (int) received, "not_answered", (int) notAnswered, "accepted", (int) accepted,
                "completed", (int) completed, "rejected", (int) rejected, "cancelled", (int) cancelled,
                "acception_ratio", ratio(accepted, received), "completed_ratio", ratio(completed, accepted),
                "rejection_ratio", ratio(rejected, received), "cancellation_ratio", ratio(cancelled, accepted));
    }

    private static double ratio(double part, double whole) { return whole == 0 ? 0 : round2(part * 100 / whole); }

    // ---------------------------------------------------------------- api/user: payments and wallet

    private static void wallet() {
        on("api/user/get_payment_gateway", r -> {
            var p = me(r);
            return ok("", "payment_gateway", List.of(map("_id", STRIPE, "name", "Stripe", "payment_key_id", "pk_local_stripe"),
                            map("_id", PAYSTACK, "name", "Paystack", "payment_key_id", "pk_local_paystack")),
                    "wallet_amount", p.get("wallet"), "wallet_currency_code", p.get("wallet_currency_code"),
                    "is_send_money_for_provider", settings.get("is_send_money_for_provider"));
        });
        on("api/user/get_card_list", r -> {
            var p = me(r);
            var list = myCards(p, first(r, "payment_gateway_id", "payment_id"));
            return ok("", "cards", list, "card", defaultCard(list));
        });
        on("api/user/add_card", r -> {
            var p = me(r);
            if (!s(r, "last_four").matches("\\d{4}")) throw new Fail(422, "Invalid card");
            String gateway = s(r, "payment_id"), id = id();
            boolean firstCard = myCards(p, gateway).isEmpty();
            cards.put(id, map("_id", id, "user_id", pid(p), "payment_id", gateway, "payment_method", s(r, "payment_method"),
                    "last_four", s(r, "last_four"), "card_type", s(r, "card_type"), "card_holder_name", s(r, "name"),
                    "is_default", firstCard, "created_at", now()));
            return ok("Card added", "card", cards.get(id), "cards", myCards(p, gateway));
        });
        on("api/user/select_card", r -> {
            var p = me(r);
            var card = card(p, s(r, "card_id"));
            var list = myCards(p, str(card.get("payment_id")));
            for (var c : list) c.put("is_default", c == card);
            return ok("Card selected", "card", card, "cards", list);
        });
        on("api/user/delete_card", r -> {
            var p = me(r);
            var card = card(p, s(r, "card_id"));
            cards.remove(pid(card));
            var left = myCards(p, str(card.get("payment_id")));
            if ((Boolean) card.get("is_default") && !left.isEmpty()) left.get(0).put("is_default", true);
            return ok("Card deleted");
        });
        on("api/user/get_stripe_add_card_intent", r -> {
            me(r);
            String id = id();
            if (s(r, "payment_id").equals(PAYSTACK))
                return ok("", "authorization_url", baseUrl() + "paystack/authorize?reference=" + id, "reference", id);
            return ok("", "client_secret", "seti_" + id + "_secret_" + code(8));
        });
        on("api/user/get_stripe_payment_intent_wallet", r -> {
            var p = me(r);
            double amount = num(r, "amount");
            if (amount <= 0) throw new Fail(422, "Enter an amount");
            var card = defaultCard(myCards(p, s(r, "payment_id")));
            if (card == null) throw new Fail(404, "Add a card first");
            String id = "pi_" + id();
            intents.put(id, map("_id", id, "user_id", pid(p), "amount", amount, "status", "requires_confirmation",
                    "payment_id", s(r, "payment_id"), "credited", false));
            if (s(r, "payment_id").equals(PAYSTACK)) {
                var m = failure(new Fail(402, "Enter your card PIN"));
                m.putAll(map("required_param", "send_pin", "reference", id));
                return m;
            }
            return ok("", "client_secret", id + "_secret_" + code(8), "payment_method", card.get("payment_method"),
                    "payment_intent_id", id);
        });
        on("api/user/send_paystack_required_detail", r -> {
            var p = me(r);
            var intent = intent(p, s(r, "reference"));
            if (s(r, s(r, "required_param").replace("send_", "")).isEmpty() && first(r, "pin", "otp", "phone", "address", "birthday").isEmpty())
                throw new Fail(422, "Enter the requested detail");
            return credit(p, intent);
        });
        on("api/user/add_wallet_amount", r -> {
            var p = me(r);
            return credit(p, intent(p, s(r, "payment_intent_id")));
        });
        on("api/user/user_use_scratch", r -> {
            var p = me(r);
            var card = scratchCards.get(s(r, "card_number"));
            if (card == null) throw new Fail(404, "Invalid scratch card");
            if (card.get("used_by") != null) throw new Fail(409, "This scratch card is already used");
            card.put("used_by", pid(p));
            walletEntry(p, d(card, "amount"), "Scratch card");
            return ok("Added to wallet", "wallet", p.get("wallet"), "wallet_currency_code", p.get("wallet_currency_code"));
        });
        on("api/user/search_user_to_send_money", r -> {
            var p = me(r);
            var friend = findProvider(s(r, "phone"));
            if (friend == null || friend == p || (!s(r, "country_phone_code").isEmpty()
                    && !s(r, "country_phone_code").equals(friend.get("country_phone_code"))))
                throw new Fail(404, "No partner is registered with this phone number");
            Map<String, Object> view = new LinkedHashMap<>();
            for (String k : List.of("_id", "first_name", "last_name", "phone", "country_phone_code", "email", "image_url"))
                view.put(k, friend.get(k));
            return ok("", "user_detail", view);
        });
        on("api/user/send_money_to_friend", r -> {
            var p = me(r);
            var friend = byId(providers, s(r, "friend_id"), "Partner");
            double amount = num(r, "amount");
            if (amount <= 0 || friend == p) throw new Fail(422, "Enter an amount");
            if (amount > d(p, "wallet")) throw new Fail(402, "Not enough balance in wallet");
            walletEntry(p, -amount, "Sent to " + friend.get("first_name"));
            walletEntry(friend, amount, "Received from " + p.get("first_name"));
            return ok("Money sent");
        });
        on("api/user/chat_notification", r -> {
            var p = me(r);
            var q = requests.get(s(r, "order_id"));
            if (q == null || !pid(p).equals(q.get("provider_id"))) throw new Fail(404, "Request not found");
            if (s(r, "message").isEmpty()) throw new Fail(422, "Empty message");
            chatNotifications.add(map("order_id", s(r, "order_id"), "receiver_id", s(r, "receiver_id"), "receiver_type", s(r, "receiver_type"),
                    "sender_id", pid(p), "chat_type", s(r, "chat_type"), "title", s(r, "chat_title"), "message", s(r, "message"), "created_at", now()));
            return ok("Notification sent");
        });
    }

    private static List<Map<String, Object>> myCards(Map<String, Object> p, String gateway) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (var c : cards.values())
            if (pid(p).equals(c.get("user_id")) && (gateway.isEmpty() || gateway.equals(c.get("payment_id")))) list.add(c);
        list.sort((a, b) -> str(a.get("created_at")).compareTo(str(b.get("created_at"))));
        return list;
    }

    private static Map<String, Object> defaultCard(List<Map<String, Object>> list) {
        for (var c : list) if ((Boolean) c.get("is_default")) return c;
        return null;
    }

    private static Map<String, Object> card(Map<String, Object> p, String id) {
        var c = cards.get(id);
        if (c == null || !pid(p).equals(c.get("user_id"))) throw new Fail(404, "Card not found");
        return c;
    }

    private static Map<String, Object> intent(Map<String, Object> p, String id) {
        var i = intents.get(id);
        if (i == null || !pid(p).equals(i.get("user_id"))) throw new Fail(404, "Payment not found");
        return i;
    }

    /** Credits a payment once, and only after the card gateway confirmed it (see Backend.confirmPaymentIntent). */
    private static Map<String, Object> credit(Map<String, Object> p, Map<String, Object> intent) {
        if (!"succeeded".equals(intent.get("status"))) {
            var m = failure(new Fail(402, "The payment was not completed"));
            m.put("error", "The payment was not completed");
            return m;
        }
        if (!(Boolean) intent.get("credited")) {
            intent.put("credited", true);
            walletEntry(p, d(intent, "amount"), "Added by card");
        }
        return ok("Added to wallet", "wallet", p.get("wallet"), "wallet_currency_code", p.get("wallet_currency_code"));
    }

    // ---------------------------------------------------------------- geocode

    /** Reverse (latlng) or forward (address) geocoding over the seeded cities, in the maps service's answer shape. */
    private static Map<String, Object> geocode(Backend.Req r) {
        Map<String, Object> keys = get(settings, "installation_setting");
        if (!s(r, "key").equals(settings.get("google_key")) && !keys.containsValue(s(r, "key")))
            return map("status", "REQUEST_DENIED", "error_message", "The provided API key is invalid.", "results", List.of());
        Map<String, Object> city = null;
        double lat, lng;
        String label;
        // Reverse lookups snap to the nearest seeded city centre closer than 300 km and answer
        // ZERO_RESULTS beyond that, whereas Google's Geocoding API resolves any coordinate to real
        // street, area and country components. For example, a point 120 km from one city centre
        // and 200 km from another resolves to the first city, and a point 350 km from every centre
        // gets no result.
        if (!s(r, "latlng").isEmpty()) {
            String[] parts = s(r, "latlng").split(",");
            lat = num(parts[0]);
            lng = parts.length > 1 ? num(parts[1]) : 0;
            double best = 300;
            for (var c : cities.values()) {
                var centre = point(c.get("city_lat_long"));
                double away = km(lat, lng, centre.get(0), centre.get(1));
                if (away < best) { best = away; city = c; }
            }
            // The formatted address of a reverse lookup starts with the queried coordinates to
            // five decimals, as in "1.50000, 2.25000, <city>, <country>", where Google gives a
            // human-readable street address.
            label = String.format(Locale.US, "%.5f, %.5f", lat, lng);
        } else {
            // Forward lookups only find a seeded city whose name appears as a case-insensitive
            // substring of the address, and the last such city wins. Failing that, the first city
            // whose country name appears is used. Google, by contrast, geocodes arbitrary
            // addresses.
            String text = s(r, "address").toLowerCase(Locale.US);
            for (var c : cities.values())
                if (text.contains(str(c.get("city_name")).toLowerCase(Locale.US))) city = c;
            if (city == null)
                for (var c : cities.values())
                    if (text.contains(str(countries.get(str(c.get("country_id"))).get("country_name")).toLowerCase(Locale.US))) {
                        city = c;
                        break;
                    }
            if (city == null) return map("status", "ZERO_RESULTS", "results", List.of());
            // The location returned for a forward lookup is the matched city's centre, and the
            // label is the raw address text, not the address's own position and normalised form as
            // Google returns them.
            var centre = point(city.get("city_lat_long"));
            lat = centre.get(0);
            lng = centre.get(1);
            label = s(r, "address");
        }
        if (city == null) return map("status", "ZERO_RESULTS", "results", List.of());
        var country = countries.get(str(city.get("country_id")));
        String name = str(city.get("city_name"));
        // At most one result is returned. It carries only geometry.location, with no location_type
        // or viewport, and it has no place_id. Its type is fixed to street_address. Its
        // administrative_area_level_1 is named from the city plus " Governorate", with the city
        // code as short name. Google can return several results and takes each component from its
        // own map data.
        return map("status", "OK", "results", List.of(map(
                "formatted_address", label + ", " + name + ", " + country.get("country_name"),
                "address_components", List.of(
                        map("long_name", name, "short_name", name, "types", List.of("locality", "political")),
                        map("long_name", name + " Governorate", "short_name", city.get("city_code"),
                                "types", List.of("administrative_area_level_1", "political")),
                        map("long_name", country.get("country_name"), "short_name", country.get("country_code"),
                                "types", List.of("country", "political"))),
                "geometry", map("location", map("lat", lat, "lng", lng)),
                "types", List.of("street_address"))));
    }
}
