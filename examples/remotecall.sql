-- Visitor videos from the complex's remote-call server, here its stand-in on 127.0.0.1:18088
-- (start it first: see the README). Unit 101-1203, access log and visitor video in the menu.
INSERT OR REPLACE INTO device_set(name, value) VALUES ('RFDoorCAM_Info', '1,56');
INSERT OR REPLACE INTO device_set(name, value) VALUES ('Stranger_RecordUse', '1');
INSERT OR REPLACE INTO device_set(name, value) VALUES ('RemoteCall_Use', '1');
INSERT OR REPLACE INTO device_set(name, value) VALUES ('RemoteCallSvr_WebPort', '18088');
INSERT OR REPLACE INTO setting(name, value) VALUES ('방문객원격통화', '사용함(IP:127.0.0.1:18088)');
INSERT OR REPLACE INTO status(name, value) VALUES ('Dong', '101');
INSERT OR REPLACE INTO status(name, value) VALUES ('Ho', '1203');
