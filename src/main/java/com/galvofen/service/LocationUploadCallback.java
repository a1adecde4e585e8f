/*
 * Callback for saved location records; it holds the tracking service that created it and ignores
 * each saved batch.
 */
package com.galvofen.service;

import java.util.List;

import app.storage.LocationEntity;

import wf.LocationRecordCallback;

class LocationUploadCallback implements LocationRecordCallback {

    final QueenCarUpdateService_NEW service;

    LocationUploadCallback(QueenCarUpdateService_NEW service) {
        this.service = service;
    }

    @Override
    public void onRecordsSaved(List<LocationEntity> recordIds) {

    }

}
