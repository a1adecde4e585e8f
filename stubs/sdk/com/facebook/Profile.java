// Stand-in for the Facebook SDK's Profile (facebook-core is not served; sign-in service): nobody
// signs in here, so there is never a current profile.
package com.facebook;

public final class Profile {
    private final String id;
    private final String firstName;
    private final String lastName;

    private Profile(String id, String firstName, String lastName) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public static Profile getCurrentProfile() {
        return null;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
