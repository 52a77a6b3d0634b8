-- The tables of the persistence classes, made when missing. Ids are strings, and a missing reference is stored as ''.
CREATE TABLE IF NOT EXISTS ElectricObject (width INT, isSingelton INT, height INT, type VARCHAR(255), y INT, x INT, id VARCHAR(255) PRIMARY KEY, objectLayout_id VARCHAR(255));
CREATE TABLE IF NOT EXISTS ObjectLayout (id VARCHAR(255) PRIMARY KEY);
CREATE TABLE IF NOT EXISTS CaseLayout (id VARCHAR(255) PRIMARY KEY);
CREATE TABLE IF NOT EXISTS ElectricCase (id VARCHAR(255) PRIMARY KEY, caseLayout_id VARCHAR(255));
CREATE TABLE IF NOT EXISTS CasePin (id VARCHAR(255) PRIMARY KEY, caseLayout_id VARCHAR(255));
CREATE TABLE IF NOT EXISTS ObjectPin (id VARCHAR(255) PRIMARY KEY, objectLayout_id VARCHAR(255));
CREATE TABLE IF NOT EXISTS Object2Case (object_id VARCHAR(255), y INT, electricCase_id VARCHAR(255), x INT, id VARCHAR(255) PRIMARY KEY);
CREATE TABLE IF NOT EXISTS ObjectPin2CasePin (objectPin_id VARCHAR(255), casePin_id VARCHAR(255), object2Case_id VARCHAR(255), id VARCHAR(255) PRIMARY KEY);
CREATE TABLE IF NOT EXISTS CaseDependency (object_id VARCHAR(255), electricCase_id VARCHAR(255), id VARCHAR(255) PRIMARY KEY);
CREATE TABLE IF NOT EXISTS DependencyPin (id VARCHAR(255) PRIMARY KEY, caseDependency_id VARCHAR(255), objectPin2CasePin_id VARCHAR(255));
CREATE TABLE IF NOT EXISTS RelatedObject (masterObject_id VARCHAR(255), id VARCHAR(255) PRIMARY KEY, relatedObject_id VARCHAR(255));
CREATE TABLE IF NOT EXISTS MacroPinMapping (electricObjectPinNum BIGINT, relatedObjectPinNum BIGINT, electricObject_id VARCHAR(255), id VARCHAR(255) PRIMARY KEY, relatedObject_id VARCHAR(255));
