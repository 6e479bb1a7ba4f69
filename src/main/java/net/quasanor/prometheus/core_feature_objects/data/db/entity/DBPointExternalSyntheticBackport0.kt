package net.quasanor.prometheus.core_feature_objects.data.db.entity
