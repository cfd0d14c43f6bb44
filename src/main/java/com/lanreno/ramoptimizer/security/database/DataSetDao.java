/*
 * Data access for the sha_256_data table of hash records: read all rows, look one up by its
 * SHA-256 code, insert a batch and delete every row.
 */
package com.lanreno.ramoptimizer.security.database;

import com.lanreno.ramoptimizer.security.model.DataSetModel;

import java.util.List;

public interface DataSetDao {

    List<DataSetModel> getAll();

    DataSetModel findByCodeSha256(String codeSha256);

    void insertAll(List<DataSetModel> models);

    void deleteAll();
}
