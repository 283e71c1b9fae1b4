-- Para MainCorrecaoBD (rode sobre o schema vazio): ele comeca depois da linha 23600 de conceito,
-- entao vem 23600 conceitos de enchimento e depois os homonimos em ingles
INSERT INTO fenlezo.conceito (idConceito, nomePortugues, nomeIngles)
	SELECT g, 'conceito' || g, 'concept' || g FROM generate_series(1, 23600) g;

INSERT INTO fenlezo.conceito (idConceito, nomePortugues, nomeIngles) VALUES
(30001, 'cao', 'dog'), (30002, 'cachorro', 'dog'), (30003, 'animal', 'animal'), (30004, 'coleira', 'collar');

INSERT INTO fenlezo.relacionamento (idConceitoPre, idConceitoPos, papel, f, i) VALUES
(30001, 30003, 'IsA', 5, 0), (30004, 30001, 'UsedFor', 2, 0);
