package com.galvofen.service;

import java.util.List;

import app.storage.LocationEntity;

import wf.LocationRecordCallback;

/**
 * Completion callback for the per-tick LocationEntity insert; saved records go unused.
 */
class LocationUploadCallback implements LocationRecordCallback {

    final QueenCarUpdateService_NEW this$0;

    LocationUploadCallback(QueenCarUpdateService_NEW queenCarUpdateService_NEW) {
        this$0 = queenCarUpdateService_NEW;
    }

    @Override
    public void onRecordsSaved(List<LocationEntity> recordIds) {

    }

}
